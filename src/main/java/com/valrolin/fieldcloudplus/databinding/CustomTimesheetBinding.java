/*
 * Binds the custom_timesheet layout, a RelativeLayout root whose children show a timesheet entry's
 * date, team, activity, from and to times and total time, along with nested layouts and a
 * next-screen icon. inflate builds the view tree and passes it to bind. bind resolves all eleven
 * child ids in a fixed order and builds a holder of final public fields that callers use directly.
 * contentTimesheet is the root itself, obtained by a cast rather than a lookup.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomTimesheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activity;

  /**
   * The same instance as rootView, so this field and getRoot return one object.
   */
  @NonNull
  public final RelativeLayout contentTimesheet;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout fulllayout;

  @NonNull
  public final LinearLayout fulllayout2;

  @NonNull
  public final RelativeLayout headinglayout;

  @NonNull
  public final ImageView nextscreen;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView timesheetdate;

  @NonNull
  public final LinearLayout timeslayout;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView totaltime;

  private CustomTimesheetBinding(@NonNull RelativeLayout rootView, @NonNull TextView activity,
      @NonNull RelativeLayout contentTimesheet, @NonNull TextView from,
      @NonNull LinearLayout fulllayout, @NonNull LinearLayout fulllayout2,
      @NonNull RelativeLayout headinglayout, @NonNull ImageView nextscreen, @NonNull TextView team,
      @NonNull TextView timesheetdate, @NonNull LinearLayout timeslayout, @NonNull TextView to,
      @NonNull TextView totaltime) {
    this.rootView = rootView;
    this.activity = activity;
    this.contentTimesheet = contentTimesheet;
    this.from = from;
    this.fulllayout = fulllayout;
    this.fulllayout2 = fulllayout2;
    this.headinglayout = headinglayout;
    this.nextscreen = nextscreen;
    this.team = team;
    this.timesheetdate = timesheetdate;
    this.timeslayout = timeslayout;
    this.to = to;
    this.totaltime = totaltime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches, and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_timesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimesheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Each lookup sets id before its test, so on an early exit id names the view that failed. For
    // example, a layout lacking both team and totaltime reports team.
    missingId: {
      id = R.id.activity;
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      // Placed after the activity check, so a missing activity is reported before a wrong root
      // type would be noticed.
      RelativeLayout contentTimesheet = (RelativeLayout) rootView;

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fulllayout;
      LinearLayout fulllayout = ViewBindings.findChildViewById(rootView, id);
      if (fulllayout == null) {
        break missingId;
      }

      id = R.id.fulllayout2;
      LinearLayout fulllayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fulllayout2 == null) {
        break missingId;
      }

      id = R.id.headinglayout;
      RelativeLayout headinglayout = ViewBindings.findChildViewById(rootView, id);
      if (headinglayout == null) {
        break missingId;
      }

      id = R.id.nextscreen;
      ImageView nextscreen = ViewBindings.findChildViewById(rootView, id);
      if (nextscreen == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.timesheetdate;
      TextView timesheetdate = ViewBindings.findChildViewById(rootView, id);
      if (timesheetdate == null) {
        break missingId;
      }

      id = R.id.timeslayout;
      LinearLayout timeslayout = ViewBindings.findChildViewById(rootView, id);
      if (timeslayout == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.totaltime;
      TextView totaltime = ViewBindings.findChildViewById(rootView, id);
      if (totaltime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new CustomTimesheetBinding((RelativeLayout) rootView, activity, contentTimesheet, from,
          fulllayout, fulllayout2, headinglayout, nextscreen, team, timesheetdate, timeslayout, to,
          totaltime);
    }
    // Turns the id into its resource name, so the message names the missing layout view rather
    // than pointing at a bare null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
