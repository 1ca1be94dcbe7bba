/*
 * Inflates the custom_sparedetailsedit layout and holds final references to its LinearLayout root
 * and seven child views: an image view, a RelativeLayout, a button and four text views. The static
 * inflate overloads create the tree and pass the root to bind. bind checks each child in field
 * order and either builds the binding or throws, naming the first missing id. Both drop and qbtn
 * are required, so a layout lacking either fails in bind, not later at first use.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomSparedetailseditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view, assigned from the same cast in bind.
   */
  @NonNull
  public final LinearLayout contentAtmlistactivity;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final RelativeLayout drop;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button qbtn;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView total;

  private CustomSparedetailseditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentAtmlistactivity, @NonNull ImageView delete,
      @NonNull RelativeLayout drop, @NonNull TextView name, @NonNull Button qbtn,
      @NonNull TextView quantity, @NonNull TextView rate, @NonNull TextView total) {
    this.rootView = rootView;
    this.contentAtmlistactivity = contentAtmlistactivity;
    this.delete = delete;
    this.drop = drop;
    this.name = name;
    this.qbtn = qbtn;
    this.quantity = quantity;
    this.rate = rate;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSparedetailseditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout attributes of the root are not turned into layout parameters,
    // since no parent exists to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSparedetailseditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_sparedetailsedit, parent, false);
    if (attachToParent) {
      // parent must be non-null here; because it was passed to inflate, the root already carries
      // layout parameters generated by this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSparedetailseditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root cast comes first, so a root of another type fails with ClassCastException before
      // any child lookup.
      LinearLayout contentAtmlistactivity = (LinearLayout) rootView;

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.drop;
      // A view with id drop that is not a RelativeLayout throws ClassCastException here instead of
      // leading to the missing-view error.
      RelativeLayout drop = ViewBindings.findChildViewById(rootView, id);
      if (drop == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qbtn;
      Button qbtn = ViewBindings.findChildViewById(rootView, id);
      if (qbtn == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Argument order must match the constructor's. delete and drop differ in type, but quantity,
      // rate and total are all TextViews, so swapping them would still compile yet bind the wrong
      // views.
      return new CustomSparedetailseditBinding((LinearLayout) rootView, contentAtmlistactivity,
          delete, drop, name, qbtn, quantity, rate, total);
    }
    // id holds the failing id. If the button is the first view absent, the message ends in
    // id/qbtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
