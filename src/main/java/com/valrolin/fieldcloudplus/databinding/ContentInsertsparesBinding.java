/*
 * Binds the spare-part entry form from R.layout.content_insertspares. It holds the root
 * LinearLayout and eight children: one quantity Spinner and seven TextViews, including amount,
 * item, total and submit. inflate builds the tree and passes its root to bind. bind resolves each
 * child by id in the order of the fields and only constructs the binding once all eight are found.
 * Otherwise it throws a NullPointerException that carries the name of the first absent id.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentInsertsparesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView item;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView or;

  /**
   * This is the only child that is not a TextView. Lookups are typed by the variable they are
   * assigned to, so if this id sits on a different widget type, bind fails with ClassCastException
   * and not with the missing-id message.
   */
  @NonNull
  public final Spinner quantity;

  @NonNull
  public final TextView quantitytxt;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView total;

  private ContentInsertsparesBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView item, @NonNull TextView next, @NonNull TextView or,
      @NonNull Spinner quantity, @NonNull TextView quantitytxt, @NonNull TextView submit,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.amount = amount;
    this.item = item;
    this.next = next;
    this.or = or;
    this.quantity = quantity;
    this.quantitytxt = quantitytxt;
    this.submit = submit;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInsertsparesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams. The caller
    // must supply them when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInsertsparesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root rather than the parent. This matters
    // because bind casts it to LinearLayout and searches below it.
    View root = inflater.inflate(R.layout.content_insertspares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInsertsparesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by id.
    int id;
    missingId: {
      // id records each lookup before it runs. If, say, the first four children exist but quantity
      // does not, the break leaves id equal to R.id.quantity, and that is the name reported.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.quantity;
      Spinner quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantitytxt;
      TextView quantitytxt = ViewBindings.findChildViewById(rootView, id);
      if (quantitytxt == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout. It
      // runs only after all eight lookups have succeeded.
      return new ContentInsertsparesBinding((LinearLayout) rootView, amount, item, next, or,
          quantity, quantitytxt, submit, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
