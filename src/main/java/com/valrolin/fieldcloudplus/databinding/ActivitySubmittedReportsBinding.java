/*
 * Binds a LinearLayout root to its one Button, btn_add_report. inflate creates the views and
 * passes them to bind. bind finds the button by ID and builds the binding, or throws naming the
 * missing ID.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Views of the activity_submitted_reports layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivitySubmittedReportsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, which fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddReport;

  private ActivitySubmittedReportsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddReport) {
    this.rootView = rootView;
    this.btnAddReport = btnAddReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmittedReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmittedReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The branch below does it with addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_submitted_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmittedReportsBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so reaching the throw means btn_add_report was not found under the root.
    missingId: {
      id = R.id.btn_add_report;
      Button btnAddReport = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReport == null) {
        break missingId;
      }

      return new ActivitySubmittedReportsBinding((LinearLayout) rootView, btnAddReport);
    }
    // The resource name reads like package:id/btn_add_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
