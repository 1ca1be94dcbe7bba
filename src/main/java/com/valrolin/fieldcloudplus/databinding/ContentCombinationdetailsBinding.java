/*
 * Wraps the content_combinationdetails layout as typed fields. Under a RelativeLayout root, four
 * TextViews, a ProgressBar and a ListView are found by id, and the root itself is exposed as
 * contentAtmlistactivity. inflate creates the view tree and defers to bind. bind looks up the six
 * children in a fixed order and throws on the first one missing. Once built, the binding holds
 * only non-null views from that one tree.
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

public final class ContentCombinationdetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addresstxt;

  @NonNull
  public final ProgressBar atmprogressBar;

  @NonNull
  public final ListView combinationlist;

  /**
   * The same object as rootView and getRoot, because bind assigns the root here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout contentAtmlistactivity;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phonetxt;

  /**
   * Reachable only through bind, which guarantees that every argument was found and is non-null.
   */
  private ContentCombinationdetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address, @NonNull TextView addresstxt,
      @NonNull ProgressBar atmprogressBar, @NonNull ListView combinationlist,
      @NonNull RelativeLayout contentAtmlistactivity, @NonNull TextView phone,
      @NonNull TextView phonetxt) {
    this.rootView = rootView;
    this.address = address;
    this.addresstxt = addresstxt;
    this.atmprogressBar = atmprogressBar;
    this.combinationlist = combinationlist;
    this.contentAtmlistactivity = contentAtmlistactivity;
    this.phone = phone;
    this.phonetxt = phonetxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCombinationdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCombinationdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, so that the flag below alone decides whether the root is
    // added. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.content_combinationdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCombinationdetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the id whose lookup
    // failed, which is how the error path knows what to report.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addresstxt;
      TextView addresstxt = ViewBindings.findChildViewById(rootView, id);
      if (addresstxt == null) {
        break missingId;
      }

      // Lookups go address, addresstxt, atmprogressBar, combinationlist, phone, phonetxt. If both
      // atmprogressBar and phone are absent, the message names only atmprogressBar.
      id = R.id.atmprogressBar;
      ProgressBar atmprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (atmprogressBar == null) {
        break missingId;
      }

      id = R.id.combinationlist;
      ListView combinationlist = ViewBindings.findChildViewById(rootView, id);
      if (combinationlist == null) {
        break missingId;
      }

      // No lookup is done for this field, so it never triggers the missing-view path. The cast
      // runs after combinationlist is found, so a missing list earlier in the order is reported
      // before a wrongly typed root.
      RelativeLayout contentAtmlistactivity = (RelativeLayout) rootView;

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phonetxt;
      TextView phonetxt = ViewBindings.findChildViewById(rootView, id);
      if (phonetxt == null) {
        break missingId;
      }

      // rootView and contentAtmlistactivity receive the same root object.
      return new ContentCombinationdetailsBinding((RelativeLayout) rootView, address, addresstxt,
          atmprogressBar, combinationlist, contentAtmlistactivity, phone, phonetxt);
    }
    // The numeric id in id is turned into its resource name for the exception message, for example
    // the name of R.id.phonetxt when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
