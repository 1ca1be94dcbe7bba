/*
 * Wraps the activity_attendance_calenderview layout, whose root is a LinearLayout, in a holder
 * that exposes no child views, only the root through getRoot. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and then call bind.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrolin.fieldcloudplus.R;

public final class ActivityAttendanceCalenderviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAttendanceCalenderviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceCalenderviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceCalenderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attendance_calenderview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceCalenderviewBinding bind(@NonNull View rootView) {
    // With no children to look up, this is bind's only check. A null view throws with the message
    // "rootView", and a root that is not a LinearLayout fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAttendanceCalenderviewBinding((LinearLayout) rootView);
  }
}
