/*
 * Binds layout custom_customerlist to typed fields: two ImageViews and a TextView found by id, and
 * the root RelativeLayout, which is exposed both by getRoot and as contentCustomerlist. The
 * inflate overloads inflate the layout and delegate to bind. bind builds the instance through the
 * private constructor only after every lookup succeeds, and otherwise throws naming the first
 * absent id.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomCustomerlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentCustomerlist;

  @NonNull
  public final ImageView customericon;

  @NonNull
  public final TextView customername;

  @NonNull
  public final ImageView next;

  private CustomCustomerlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentCustomerlist, @NonNull ImageView customericon,
      @NonNull TextView customername, @NonNull ImageView next) {
    this.rootView = rootView;
    this.contentCustomerlist = contentCustomerlist;
    this.customericon = customericon;
    this.customername = customername;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCustomerlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCustomerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent contributes only layout params;
    // addView below attaches the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_customerlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of the root happens first, so a root that is not a RelativeLayout fails with
   * ClassCastException before any id is checked. With customericon found and customername missing,
   * id holds R.id.customername at the break.
   */
  @NonNull
  public static CustomCustomerlistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      RelativeLayout contentCustomerlist = (RelativeLayout) rootView;

      id = R.id.customericon;
      ImageView customericon = ViewBindings.findChildViewById(rootView, id);
      if (customericon == null) {
        break missingId;
      }

      id = R.id.customername;
      TextView customername = ViewBindings.findChildViewById(rootView, id);
      if (customername == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new CustomCustomerlistBinding((RelativeLayout) rootView, contentCustomerlist,
          customericon, customername, next);
    }
    // Reached only via break; the success path returns earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
