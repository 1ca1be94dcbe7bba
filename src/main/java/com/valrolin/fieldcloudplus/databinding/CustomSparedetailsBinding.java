/*
 * Inflates the custom_sparedetails layout and exposes its LinearLayout root, one image view and
 * four text views as final fields. inflate builds the tree and calls bind. bind resolves every
 * child by id in field order and stops with an exception at the first one missing, so only a
 * complete set reaches the private constructor. The root is reachable two ways, through getRoot
 * and through contentAtmlistactivity.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomSparedetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView; bind passes the same cast root for both.
   */
  @NonNull
  public final LinearLayout contentAtmlistactivity;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView total;

  private CustomSparedetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentAtmlistactivity, @NonNull ImageView delete,
      @NonNull TextView name, @NonNull TextView quantity, @NonNull TextView rate,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.contentAtmlistactivity = contentAtmlistactivity;
    this.delete = delete;
    this.name = name;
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
  public static CustomSparedetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSparedetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the result the layout root itself; attachment happens
    // next, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_sparedetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSparedetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing child is reported.
      LinearLayout contentAtmlistactivity = (LinearLayout) rootView;

      id = R.id.delete;
      // The generic lookup result is cast to the declared type, so a view with this id but another
      // class, such as a TextView, throws ClassCastException on this assignment rather than
      // breaking out.
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      return new CustomSparedetailsBinding((LinearLayout) rootView, contentAtmlistactivity, delete,
          name, quantity, rate, total);
    }
    // Reached only through a break. For example, if delete, name and quantity were found but rate
    // was not, id is R.id.rate and the message ends in id/rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
