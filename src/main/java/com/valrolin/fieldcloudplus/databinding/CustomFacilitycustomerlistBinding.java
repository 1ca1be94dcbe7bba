/*
 * Binds the custom_facilitycustomerlist layout, turning its RelativeLayout root, two text views
 * and two image views into final typed fields. Inflation through either overload ends in bind.
 * bind builds the object only after every child lookup succeeds, and otherwise throws with the
 * name of the first missing id.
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

public final class CustomFacilitycustomerlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, not a child found by id; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentCustomerlist;

  @NonNull
  public final TextView customeraddress;

  @NonNull
  public final ImageView customericon;

  @NonNull
  public final TextView customername;

  @NonNull
  public final ImageView next;

  private CustomFacilitycustomerlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentCustomerlist, @NonNull TextView customeraddress,
      @NonNull ImageView customericon, @NonNull TextView customername, @NonNull ImageView next) {
    this.rootView = rootView;
    this.contentCustomerlist = contentCustomerlist;
    this.customeraddress = customeraddress;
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
  public static CustomFacilitycustomerlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the layout's own root params are
    // ignored until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFacilitycustomerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching, when asked, is done by addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.custom_facilitycustomerlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFacilitycustomerlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // child is checked.
      RelativeLayout contentCustomerlist = (RelativeLayout) rootView;

      id = R.id.customeraddress;
      TextView customeraddress = ViewBindings.findChildViewById(rootView, id);
      if (customeraddress == null) {
        break missingId;
      }

      id = R.id.customericon;
      // findChildViewById is generic, so a view under this id that is not an ImageView fails at
      // this assignment with ClassCastException rather than returning null.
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

      return new CustomFacilitycustomerlistBinding((RelativeLayout) rootView, contentCustomerlist,
          customeraddress, customericon, customername, next);
    }
    // id is left at the lookup that broke out; with customername missing, the message ends with
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
