/*
 * Binds list_facility_visit_timesheet to cardTimeSheet and five TextViews, txtMstEmail3,
 * txtMstName3, txtTsActivity, txtTsEnd and txtTsStart, under a FrameLayout root. inflate builds
 * the view tree from the layout resource and passes its root to bind. bind resolves the six IDs in
 * order and creates the holder only if all of them exist. A missing ID makes bind throw a
 * NullPointerException naming the first one not found.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListFacilityVisitTimesheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardTimeSheet;

  @NonNull
  public final TextView txtMstEmail3;

  @NonNull
  public final TextView txtMstName3;

  @NonNull
  public final TextView txtTsActivity;

  @NonNull
  public final TextView txtTsEnd;

  @NonNull
  public final TextView txtTsStart;

  /**
   * Private, so instances come only from bind, after each of the six views has passed its null
   * check.
   */
  private ListFacilityVisitTimesheetBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardTimeSheet, @NonNull TextView txtMstEmail3,
      @NonNull TextView txtMstName3, @NonNull TextView txtTsActivity, @NonNull TextView txtTsEnd,
      @NonNull TextView txtTsStart) {
    this.rootView = rootView;
    this.cardTimeSheet = cardTimeSheet;
    this.txtMstEmail3 = txtMstEmail3;
    this.txtMstName3 = txtMstName3;
    this.txtTsActivity = txtTsActivity;
    this.txtTsEnd = txtTsEnd;
    this.txtTsStart = txtTsStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFacilityVisitTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the root gets no container LayoutParams and
    // the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFacilityVisitTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create fitting LayoutParams. attachToRoot stays
    // false so the result is the layout root bind expects, not the parent. The manual attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_facility_visit_timesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFacilityVisitTimesheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; stops at the first missing one and reports its ID.
    int id;
    missingId: {
      id = R.id.card_time_sheet;
      CardView cardTimeSheet = ViewBindings.findChildViewById(rootView, id);
      if (cardTimeSheet == null) {
        break missingId;
      }

      id = R.id.txt_mst_email3;
      TextView txtMstEmail3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMstEmail3 == null) {
        break missingId;
      }

      id = R.id.txt_mst_name3;
      TextView txtMstName3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMstName3 == null) {
        break missingId;
      }

      id = R.id.txt_ts_activity;
      TextView txtTsActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtTsActivity == null) {
        break missingId;
      }

      id = R.id.txt_ts_end;
      TextView txtTsEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtTsEnd == null) {
        break missingId;
      }

      id = R.id.txt_ts_start;
      TextView txtTsStart = ViewBindings.findChildViewById(rootView, id);
      if (txtTsStart == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ListFacilityVisitTimesheetBinding((FrameLayout) rootView, cardTimeSheet,
          txtMstEmail3, txtMstName3, txtTsActivity, txtTsEnd, txtTsStart);
    }
    // id names the failed lookup. If the card and the first three TextViews exist but txtTsEnd
    // does not, id is R.id.txt_ts_end and the message ends in id/txt_ts_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
