/*
 * Binds list_facility to two TextViews, siteAddress and siteName, under a LinearLayout root.
 * inflate creates the tree from the layout and passes the root to bind. bind finds both children
 * by ID and builds the holder only when both exist. Otherwise it throws a NullPointerException
 * with the resource name of the ID that was missing.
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

public final class ListFacilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView siteAddress;

  @NonNull
  public final TextView siteName;

  private ListFacilityBinding(@NonNull LinearLayout rootView, @NonNull TextView siteAddress,
      @NonNull TextView siteName) {
    this.rootView = rootView;
    this.siteAddress = siteAddress;
    this.siteName = siteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container LayoutParams and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's result as the layout root, which bind needs. The
    // optional attach follows and fails if parent is null.
    View root = inflater.inflate(R.layout.list_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFacilityBinding bind(@NonNull View rootView) {
    // Looks up each required child; stops at the first missing one and reports its ID.
    int id;
    missingId: {
      id = R.id.siteAddress;
      TextView siteAddress = ViewBindings.findChildViewById(rootView, id);
      if (siteAddress == null) {
        break missingId;
      }

      id = R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ListFacilityBinding((LinearLayout) rootView, siteAddress, siteName);
    }
    // If siteAddress is found but siteName is not, id is R.id.siteName and the message ends in
    // id/siteName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
