/*
 * Binds a CoordinatorLayout root to a FloatingActionButton and a RecyclerView. inflate creates the
 * tree and calls bind. bind looks up fab_add_report and then recycler_view, constructing the
 * binding only when both exist.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the activity_un_submitted_reports layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityUnSubmittedReportsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's argument is cast to CoordinatorLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddReport;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityUnSubmittedReportsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddReport, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabAddReport = fabAddReport;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnSubmittedReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnSubmittedReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent true the inflater is told false, and addView attaches afterwards,
    // so a null parent then throws.
    View root = inflater.inflate(R.layout.activity_un_submitted_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnSubmittedReportsBinding bind(@NonNull View rootView) {
    int id;
    // The FAB is looked up before the list, so when both are missing the message names
    // fab_add_report.
    missingId: {
      id = R.id.fab_add_report;
      FloatingActionButton fabAddReport = ViewBindings.findChildViewById(rootView, id);
      if (fabAddReport == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityUnSubmittedReportsBinding((CoordinatorLayout) rootView, fabAddReport,
          recyclerView);
    }
    // Example: with only recycler_view missing, id holds R.id.recycler_view and the message reads
    // "Missing required view with ID: " followed by package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
