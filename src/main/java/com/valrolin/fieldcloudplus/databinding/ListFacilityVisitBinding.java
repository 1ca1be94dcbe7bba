/*
 * Binds list_facility_visit to facilityAddress, facilityId, status and txtMftName under a
 * ConstraintLayout root. inflate builds the tree from the layout and hands the root to bind. bind
 * looks up the four IDs in order and constructs the holder only when every one is found. The first
 * missing ID produces a NullPointerException with that ID's resource name, so callers never see a
 * holder with a null view.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListFacilityVisitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView facilityAddress;

  @NonNull
  public final TextView facilityId;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView txtMftName;

  /**
   * Private, so every instance comes from bind after all four views have been checked for null.
   */
  private ListFacilityVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView facilityAddress, @NonNull TextView facilityId, @NonNull ImageView status,
      @NonNull TextView txtMftName) {
    this.rootView = rootView;
    this.facilityAddress = facilityAddress;
    this.facilityId = facilityId;
    this.status = status;
    this.txtMftName = txtMftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFacilityVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container LayoutParams are built for
    // the root and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFacilityVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build LayoutParams only. Attaching happens next so the inflater returns the
    // layout root, which is what bind needs. Requesting attachment with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.list_facility_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFacilityVisitBinding bind(@NonNull View rootView) {
    // Looks up each required child; stops at the first missing one and reports its ID.
    int id;
    missingId: {
      id = R.id.facility_address;
      TextView facilityAddress = ViewBindings.findChildViewById(rootView, id);
      if (facilityAddress == null) {
        break missingId;
      }

      id = R.id.facility_id;
      TextView facilityId = ViewBindings.findChildViewById(rootView, id);
      if (facilityId == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.txt_mft_name;
      TextView txtMftName = ViewBindings.findChildViewById(rootView, id);
      if (txtMftName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException.
      return new ListFacilityVisitBinding((ConstraintLayout) rootView, facilityAddress, facilityId,
          status, txtMftName);
    }
    // If status is missing after the two TextViews were found, id is R.id.status and the message
    // ends in id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
