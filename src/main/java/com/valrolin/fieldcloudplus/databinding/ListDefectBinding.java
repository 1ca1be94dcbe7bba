/*
 * Binds list_defect to five TextViews: txtDatetime, txtDefectNumber, txtKitchenNumber, txtSiteId
 * and txtSiteName. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind resolves each ID in turn and, once all are found, builds a holder whose public final
 * fields and getRoot expose the views. A single absent ID stops the lookup and throws a
 * NullPointerException naming it.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListDefectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDatetime;

  @NonNull
  public final TextView txtDefectNumber;

  @NonNull
  public final TextView txtKitchenNumber;

  @NonNull
  public final TextView txtSiteId;

  @NonNull
  public final TextView txtSiteName;

  /**
   * Private, so callers go through bind or inflate; bind calls this only after all five views were
   * found.
   */
  private ListDefectBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDatetime,
      @NonNull TextView txtDefectNumber, @NonNull TextView txtKitchenNumber,
      @NonNull TextView txtSiteId, @NonNull TextView txtSiteName) {
    this.rootView = rootView;
    this.txtDatetime = txtDatetime;
    this.txtDefectNumber = txtDefectNumber;
    this.txtKitchenNumber = txtKitchenNumber;
    this.txtSiteId = txtSiteId;
    this.txtSiteName = txtSiteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDefectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_ attributes get no container LayoutParams, and
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDefectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams match it, while attachToRoot false keeps the returned
    // view as the layout root for bind. Attaching, if requested, happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_defect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDefectBinding bind(@NonNull View rootView) {
    // Looks up each required child; stops at the first missing one and reports its ID.
    int id;
    missingId: {
      id = R.id.txt_datetime;
      TextView txtDatetime = ViewBindings.findChildViewById(rootView, id);
      if (txtDatetime == null) {
        break missingId;
      }

      id = R.id.txt_defect_number;
      TextView txtDefectNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDefectNumber == null) {
        break missingId;
      }

      id = R.id.txt_kitchen_number;
      TextView txtKitchenNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtKitchenNumber == null) {
        break missingId;
      }

      id = R.id.txt_site_id;
      TextView txtSiteId = ViewBindings.findChildViewById(rootView, id);
      if (txtSiteId == null) {
        break missingId;
      }

      id = R.id.txt_site_name;
      TextView txtSiteName = ViewBindings.findChildViewById(rootView, id);
      if (txtSiteName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new ListDefectBinding((LinearLayout) rootView, txtDatetime, txtDefectNumber,
          txtKitchenNumber, txtSiteId, txtSiteName);
    }
    // id names the failing lookup. For example, if txtDatetime and txtDefectNumber exist but
    // txtKitchenNumber does not, id is R.id.txt_kitchen_number and the message ends in
    // id/txt_kitchen_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
