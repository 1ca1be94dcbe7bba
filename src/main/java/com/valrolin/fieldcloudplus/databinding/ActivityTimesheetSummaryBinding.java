/*
 * Binds a LinearLayout root to a single RecyclerView with the ID recyclerview. inflate produces
 * the view tree and calls bind, which finds the list and wraps both views, throwing when the list
 * is absent.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Views of the activity_timesheet_summary layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityTimesheetSummaryBinding implements ViewBinding {
  /**
   * getRoot returns this. It is bind's argument after a cast that requires a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name follows the all-lowercase ID recyclerview, unlike the recyclerView fields of
   * other bindings.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private ActivityTimesheetSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimesheetSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimesheetSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_timesheet_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimesheetSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The lone lookup sets id first, so a failure always reports R.id.recyclerview.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityTimesheetSummaryBinding((LinearLayout) rootView, recyclerview);
    }
    // Gives a message ending in a name like package:id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
