/*
 * Wraps the content_customerlist layout: under a RelativeLayout root, a ListView, a ProgressBar
 * and a TextView are found by id, and the root itself is also exposed as contentCustomerlist.
 * inflate builds the tree and passes the root to bind. bind casts the root first, then resolves
 * the three children in order, throwing on the first missing one. getRoot and contentCustomerlist
 * refer to the same view.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentCustomerlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind stores the root view here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final RelativeLayout contentCustomerlist;

  @NonNull
  public final ListView customerlist;

  @NonNull
  public final ProgressBar customerprogressBar;

  @NonNull
  public final TextView nohistory;

  private ContentCustomerlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentCustomerlist, @NonNull ListView customerlist,
      @NonNull ProgressBar customerprogressBar, @NonNull TextView nohistory) {
    this.rootView = rootView;
    this.contentCustomerlist = contentCustomerlist;
    this.customerlist = customerlist;
    this.customerprogressBar = customerprogressBar;
    this.nohistory = nohistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCustomerlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCustomerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps attachment under the flag below. A true flag requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.content_customerlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCustomerlistBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child is checked. This field itself never produces a
      // missing-id error.
      RelativeLayout contentCustomerlist = (RelativeLayout) rootView;

      // From here on, id is set before each lookup, so every break happens after id has been
      // assigned, and the error path below always has a value to report.
      id = R.id.customerlist;
      ListView customerlist = ViewBindings.findChildViewById(rootView, id);
      if (customerlist == null) {
        break missingId;
      }

      id = R.id.customerprogressBar;
      ProgressBar customerprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (customerprogressBar == null) {
        break missingId;
      }

      // Lookups run customerlist, customerprogressBar, nohistory. If the last two are both absent,
      // only customerprogressBar is named.
      id = R.id.nohistory;
      TextView nohistory = ViewBindings.findChildViewById(rootView, id);
      if (nohistory == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentCustomerlist.
      return new ContentCustomerlistBinding((RelativeLayout) rootView, contentCustomerlist,
          customerlist, customerprogressBar, nohistory);
    }
    // For example, if nohistory alone is missing, id is R.id.nohistory, and its resource name
    // forms the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
