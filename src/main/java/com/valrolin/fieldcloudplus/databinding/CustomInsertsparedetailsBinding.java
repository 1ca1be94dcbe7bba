/*
 * Binds the custom_insertsparedetails layout, holding its RelativeLayout root and the amount,
 * name, sku and stock text views as final fields. Both inflate overloads end in bind. bind builds
 * the object only when each of the four lookups succeeds, and otherwise throws, naming the first
 * absent id.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomInsertsparedetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Filled by the root itself rather than by an id lookup, so it is the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentAtmlistactivity;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView stock;

  private CustomInsertsparedetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amount, @NonNull RelativeLayout contentAtmlistactivity,
      @NonNull TextView name, @NonNull TextView sku, @NonNull TextView stock) {
    this.rootView = rootView;
    this.amount = amount;
    this.contentAtmlistactivity = contentAtmlistactivity;
    this.name = name;
    this.sku = sku;
    this.stock = stock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInsertsparedetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInsertsparedetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so inflate returns the layout rather than the parent; attaching is left
    // to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_insertsparedetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInsertsparedetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Placed after the amount lookup, so a missing amount is reported before a root of the wrong
      // type raises ClassCastException.
      RelativeLayout contentAtmlistactivity = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.stock;
      TextView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      return new CustomInsertsparedetailsBinding((RelativeLayout) rootView, amount,
          contentAtmlistactivity, name, sku, stock);
    }
    // The message uses the full resource name of whichever id broke out; with sku and stock both
    // absent, sku is named since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
