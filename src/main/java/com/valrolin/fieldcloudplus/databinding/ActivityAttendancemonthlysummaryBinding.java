/*
 * Binds the activity_attendancemonthlysummary layout, a LinearLayout root, to a holder of
 * twenty-three required children. These are two ImageViews, seventeen TextViews, two nested
 * LinearLayouts, a CompactCalendarView and a Toolbar. Both inflate overloads inflate the layout
 * detached, attach it only on request, and hand it to bind. bind looks every child up in a fixed
 * order and stops at the first one missing, so the exception names exactly one id even when
 * several are absent. When all twenty-three are found, the private constructor stores them in
 * final fields, and the holder keeps no other state.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

public final class ActivityAttendancemonthlysummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the ids with each underscore removed and the next letter capitalised,
   * keeping the first letter as the id has it. For example, Im_left becomes ImLeft,
   * leave_selecteddate becomes leaveSelecteddate and compactcalendar_view becomes
   * compactcalendarView.
   */
  @NonNull
  public final ImageView ImLeft;

  @NonNull
  public final ImageView ImRight;

  @NonNull
  public final TextView between;

  @NonNull
  public final TextView checkedintext;

  @NonNull
  public final TextView checkedouttext;

  @NonNull
  public final TextView checkinfacility;

  @NonNull
  public final TextView checkinlocation;

  @NonNull
  public final TextView checkintime;

  @NonNull
  public final TextView checkoutfacility;

  @NonNull
  public final TextView checkoutlocation;

  @NonNull
  public final TextView checkouttime;

  @NonNull
  public final CompactCalendarView compactcalendarView;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView leaveSelecteddate;

  @NonNull
  public final TextView leavefrom;

  /**
   * Both containers are required at bind time whatever their visibility: a view that is present
   * but hidden binds normally, while an absent one makes bind throw.
   */
  @NonNull
  public final LinearLayout leavelayout;

  @NonNull
  public final TextView leavereason;

  @NonNull
  public final TextView leaveto;

  @NonNull
  public final TextView leavetype;

  @NonNull
  public final LinearLayout presentlayout;

  @NonNull
  public final TextView selecteddate;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters come in the same order as bind's lookups, so a new view must be added at the
   * matching position in the field list, the parameter list and the constructor call.
   */
  private ActivityAttendancemonthlysummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImLeft, @NonNull ImageView ImRight, @NonNull TextView between,
      @NonNull TextView checkedintext, @NonNull TextView checkedouttext,
      @NonNull TextView checkinfacility, @NonNull TextView checkinlocation,
      @NonNull TextView checkintime, @NonNull TextView checkoutfacility,
      @NonNull TextView checkoutlocation, @NonNull TextView checkouttime,
      @NonNull CompactCalendarView compactcalendarView, @NonNull TextView days,
      @NonNull TextView leaveSelecteddate, @NonNull TextView leavefrom,
      @NonNull LinearLayout leavelayout, @NonNull TextView leavereason, @NonNull TextView leaveto,
      @NonNull TextView leavetype, @NonNull LinearLayout presentlayout,
      @NonNull TextView selecteddate, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ImLeft = ImLeft;
    this.ImRight = ImRight;
    this.between = between;
    this.checkedintext = checkedintext;
    this.checkedouttext = checkedouttext;
    this.checkinfacility = checkinfacility;
    this.checkinlocation = checkinlocation;
    this.checkintime = checkintime;
    this.checkoutfacility = checkoutfacility;
    this.checkoutlocation = checkoutlocation;
    this.checkouttime = checkouttime;
    this.compactcalendarView = compactcalendarView;
    this.days = days;
    this.leaveSelecteddate = leaveSelecteddate;
    this.leavefrom = leavefrom;
    this.leavelayout = leavelayout;
    this.leavereason = leavereason;
    this.leaveto = leaveto;
    this.leavetype = leavetype;
    this.presentlayout = presentlayout;
    this.selecteddate = selecteddate;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendancemonthlysummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, giving a standalone root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendancemonthlysummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout's LinearLayout
    // root. When attachToParent is true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_attendancemonthlysummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendancemonthlysummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups run in ASCII order of the ids. Im_left comes before between because capitals sort
      // first, and leave_selecteddate comes before leavefrom because '_' sorts before 'f'.
      id = R.id.Im_left;
      ImageView ImLeft = ViewBindings.findChildViewById(rootView, id);
      if (ImLeft == null) {
        break missingId;
      }

      id = R.id.Im_right;
      ImageView ImRight = ViewBindings.findChildViewById(rootView, id);
      if (ImRight == null) {
        break missingId;
      }

      id = R.id.between;
      TextView between = ViewBindings.findChildViewById(rootView, id);
      if (between == null) {
        break missingId;
      }

      id = R.id.checkedintext;
      TextView checkedintext = ViewBindings.findChildViewById(rootView, id);
      if (checkedintext == null) {
        break missingId;
      }

      id = R.id.checkedouttext;
      TextView checkedouttext = ViewBindings.findChildViewById(rootView, id);
      if (checkedouttext == null) {
        break missingId;
      }

      id = R.id.checkinfacility;
      TextView checkinfacility = ViewBindings.findChildViewById(rootView, id);
      if (checkinfacility == null) {
        break missingId;
      }

      id = R.id.checkinlocation;
      TextView checkinlocation = ViewBindings.findChildViewById(rootView, id);
      if (checkinlocation == null) {
        break missingId;
      }

      id = R.id.checkintime;
      TextView checkintime = ViewBindings.findChildViewById(rootView, id);
      if (checkintime == null) {
        break missingId;
      }

      id = R.id.checkoutfacility;
      TextView checkoutfacility = ViewBindings.findChildViewById(rootView, id);
      if (checkoutfacility == null) {
        break missingId;
      }

      id = R.id.checkoutlocation;
      TextView checkoutlocation = ViewBindings.findChildViewById(rootView, id);
      if (checkoutlocation == null) {
        break missingId;
      }

      id = R.id.checkouttime;
      TextView checkouttime = ViewBindings.findChildViewById(rootView, id);
      if (checkouttime == null) {
        break missingId;
      }

      id = R.id.compactcalendar_view;
      // findChildViewById returns a generic type that is checked at this assignment, so a view
      // under this id that is not a CompactCalendarView throws ClassCastException here, not a
      // missing-view error.
      CompactCalendarView compactcalendarView = ViewBindings.findChildViewById(rootView, id);
      if (compactcalendarView == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.leave_selecteddate;
      TextView leaveSelecteddate = ViewBindings.findChildViewById(rootView, id);
      if (leaveSelecteddate == null) {
        break missingId;
      }

      id = R.id.leavefrom;
      TextView leavefrom = ViewBindings.findChildViewById(rootView, id);
      if (leavefrom == null) {
        break missingId;
      }

      id = R.id.leavelayout;
      LinearLayout leavelayout = ViewBindings.findChildViewById(rootView, id);
      if (leavelayout == null) {
        break missingId;
      }

      id = R.id.leavereason;
      TextView leavereason = ViewBindings.findChildViewById(rootView, id);
      if (leavereason == null) {
        break missingId;
      }

      id = R.id.leaveto;
      TextView leaveto = ViewBindings.findChildViewById(rootView, id);
      if (leaveto == null) {
        break missingId;
      }

      id = R.id.leavetype;
      TextView leavetype = ViewBindings.findChildViewById(rootView, id);
      if (leavetype == null) {
        break missingId;
      }

      id = R.id.presentlayout;
      LinearLayout presentlayout = ViewBindings.findChildViewById(rootView, id);
      if (presentlayout == null) {
        break missingId;
      }

      id = R.id.selecteddate;
      TextView selecteddate = ViewBindings.findChildViewById(rootView, id);
      if (selecteddate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The toolbar is checked last, so a layout missing only the toolbar runs all twenty-two
      // earlier lookups before it throws.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All twenty-three lookups have succeeded here, and the cast requires the root to be a
      // LinearLayout.
      return new ActivityAttendancemonthlysummaryBinding((LinearLayout) rootView, ImLeft, ImRight,
          between, checkedintext, checkedouttext, checkinfacility, checkinlocation, checkintime,
          checkoutfacility, checkoutlocation, checkouttime, compactcalendarView, days,
          leaveSelecteddate, leavefrom, leavelayout, leavereason, leaveto, leavetype, presentlayout,
          selecteddate, title, toolbar);
    }
    // id still holds the value set just before the failing lookup, which is how the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
