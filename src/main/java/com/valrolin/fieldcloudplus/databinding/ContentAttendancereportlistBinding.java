/*
 * Provides typed references to the content_attendancereportlist layout, rooted at a
 * CoordinatorLayout, covering a ListView, a ProgressBar and several TextViews. Each inflate
 * overload produces the root and passes it to bind. bind finds eight children by ID in a set order
 * and either constructs the binding or throws for the first one it cannot find. Fields are final
 * and assigned once, and the root itself is exposed only by getRoot.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentAttendancereportlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView absent;

  @NonNull
  public final ListView attendancelistview;

  @NonNull
  public final TextView leave;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView present;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView total;

  /**
   * Called solely by bind, with views already checked for null.
   */
  private ContentAttendancereportlistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView absent, @NonNull ListView attendancelistview, @NonNull TextView leave,
      @NonNull TextView month, @NonNull TextView present, @NonNull ProgressBar progressBar,
      @NonNull TextView result, @NonNull TextView total) {
    this.rootView = rootView;
    this.absent = absent;
    this.attendancelistview = attendancelistview;
    this.leave = leave;
    this.month = month;
    this.present = present;
    this.progressBar = progressBar;
    this.result = result;
    this.total = total;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAttendancereportlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAttendancereportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this returns the layout root that bind expects rather than
    // parent.
    View root = inflater.inflate(R.layout.content_attendancereportlist, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAttendancereportlistBinding bind(@NonNull View rootView) {
    // Tracks the lookup currently being made so a failure can be reported by name.
    int id;
    missingId: {
      id = R.id.absent;
      TextView absent = ViewBindings.findChildViewById(rootView, id);
      if (absent == null) {
        break missingId;
      }

      id = R.id.attendancelistview;
      ListView attendancelistview = ViewBindings.findChildViewById(rootView, id);
      if (attendancelistview == null) {
        break missingId;
      }

      id = R.id.leave;
      TextView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.present;
      TextView present = ViewBindings.findChildViewById(rootView, id);
      if (present == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root is cast to CoordinatorLayout here, which throws
      // ClassCastException for any other root type.
      return new ContentAttendancereportlistBinding((CoordinatorLayout) rootView, absent,
          attendancelistview, leave, month, present, progressBar, result, total);
    }
    // Example: with absent and leave both missing, the first check stops at absent, so the message
    // names that resource and leave is never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
