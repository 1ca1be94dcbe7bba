/*
 * Binds the activity_facility_visits layout: a LinearLayout root with one CardView and one
 * RecyclerView, both found by id in bind. inflate creates the tree and passes it to bind, so both
 * routes end in the same checks. The fields never change afterwards.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Views of the activity_facility_visits layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityFacilityVisitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityFacilityVisitsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacilityVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacilityVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root. A non-null parent still
    // supplies layout params, and attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_facility_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacilityVisitsBinding bind(@NonNull View rootView) {
    int id;
    // card_view is looked up before recyclerview, so if both are absent, only card_view is named.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new ActivityFacilityVisitsBinding((LinearLayout) rootView, cardView, recyclerview);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
