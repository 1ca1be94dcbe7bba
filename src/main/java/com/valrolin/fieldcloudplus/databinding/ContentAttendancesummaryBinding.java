/*
 * Binds the content_attendancesummary layout, rooted at a CoordinatorLayout, to typed references
 * including a Material TabLayout, a ListView, a ProgressBar and several TextViews. The inflate
 * overloads build the view tree and pass its root to bind. bind resolves nine child IDs one after
 * another and constructs the binding only when every one is found; otherwise it throws for the
 * first absent ID. All references are final and set once in the constructor, and the root is
 * exposed through getRoot.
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
import com.google.android.material.tabs.TabLayout;

public final class ContentAttendancesummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView absent;

  @NonNull
  public final ListView attendancelistview;

  @NonNull
  public final TextView leave;

  @NonNull
  public final TextView permission;

  @NonNull
  public final TextView present;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView result;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView total;

  /**
   * Only bind invokes this, after confirming each view exists.
   */
  private ContentAttendancesummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView absent, @NonNull ListView attendancelistview, @NonNull TextView leave,
      @NonNull TextView permission, @NonNull TextView present, @NonNull ProgressBar progressBar,
      @NonNull TextView result, @NonNull TabLayout tablayout, @NonNull TextView total) {
    this.rootView = rootView;
    this.absent = absent;
    this.attendancelistview = attendancelistview;
    this.leave = leave;
    this.permission = permission;
    this.present = present;
    this.progressBar = progressBar;
    this.result = result;
    this.tablayout = tablayout;
    this.total = total;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAttendancesummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAttendancesummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.content_attendancesummary, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAttendancesummaryBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block lands on the error path, with id left at the lookup that failed.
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

      id = R.id.permission;
      TextView permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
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

      id = R.id.tablayout;
      // Looked up the same way as the platform widgets, so the TabLayout is just as required and
      // its absence fails the whole bind.
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Constructed only after all nine lookups succeed; the root cast throws ClassCastException
      // if it is not a CoordinatorLayout.
      return new ContentAttendancesummaryBinding((CoordinatorLayout) rootView, absent,
          attendancelistview, leave, permission, present, progressBar, result, tablayout, total);
    }
    // Example: if only tablayout is missing, the first seven lookups pass, the eighth breaks, and
    // the message ends in id/tablayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
