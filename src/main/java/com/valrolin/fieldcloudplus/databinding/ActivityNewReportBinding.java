/*
 * Binds the activity_new_report layout: a LinearLayout root, one Button and four EditTexts, all
 * found by id in bind. inflate creates the view tree and hands it to bind. bind returns a binding
 * only when every view is present; otherwise it throws, naming the first missing id. The fields
 * are set once in the private constructor and never change.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Views of the activity_new_report layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityNewReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddReport;

  @NonNull
  public final EditText editEndDate;

  @NonNull
  public final EditText editPurpose;

  @NonNull
  public final EditText editReportTitle;

  @NonNull
  public final EditText editStartDate;

  private ActivityNewReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddReport,
      @NonNull EditText editEndDate, @NonNull EditText editPurpose,
      @NonNull EditText editReportTitle, @NonNull EditText editStartDate) {
    this.rootView = rootView;
    this.btnAddReport = btnAddReport;
    this.editEndDate = editEndDate;
    this.editPurpose = editPurpose;
    this.editReportTitle = editReportTitle;
    this.editStartDate = editStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, goes to bind; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_new_report, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewReportBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_add_report, then edit_end_date, edit_purpose, edit_report_title and
    // edit_start_date; the first null breaks out with id still pointing at it.
    missingId: {
      id = R.id.btn_add_report;
      Button btnAddReport = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReport == null) {
        break missingId;
      }

      id = R.id.edit_end_date;
      EditText editEndDate = ViewBindings.findChildViewById(rootView, id);
      if (editEndDate == null) {
        break missingId;
      }

      id = R.id.edit_purpose;
      EditText editPurpose = ViewBindings.findChildViewById(rootView, id);
      if (editPurpose == null) {
        break missingId;
      }

      id = R.id.edit_report_title;
      EditText editReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (editReportTitle == null) {
        break missingId;
      }

      id = R.id.edit_start_date;
      EditText editStartDate = ViewBindings.findChildViewById(rootView, id);
      if (editStartDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityNewReportBinding((LinearLayout) rootView, btnAddReport, editEndDate,
          editPurpose, editReportTitle, editStartDate);
    }
    // The message ends with the full name, for example
    // com.valrolin.fieldcloudplus:id/edit_purpose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
