/*
 * Binds the activity_attendance layout, a CoordinatorLayout root, to a holder of eleven required
 * children: six TextViews, three FloatingActionButtons, a ProgressBar and a Toolbar. Callers
 * either inflate through one of the two inflate overloads or pass an existing view to bind, and
 * every path ends in bind. bind looks the children up one at a time in a fixed order. It returns a
 * holder only when all eleven are found; otherwise it throws naming the first id that was absent.
 * The holder keeps no other state, and its final fields are set once by the private constructor.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAttendanceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView absent;

  @NonNull
  public final TextView addattendancetext;

  @NonNull
  public final TextView addcalendartext;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final TextView leave;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totaldays;

  @NonNull
  public final TextView totalpresent;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded,
   * which is what makes the NonNull marks on the fields hold.
   */
  private ActivityAttendanceBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView absent,
      @NonNull TextView addattendancetext, @NonNull TextView addcalendartext,
      @NonNull FloatingActionButton fab, @NonNull FloatingActionButton fab1,
      @NonNull FloatingActionButton fab2, @NonNull TextView leave,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull TextView totaldays,
      @NonNull TextView totalpresent) {
    this.rootView = rootView;
    this.absent = absent;
    this.addattendancetext = addattendancetext;
    this.addcalendartext = addcalendartext;
    this.fab = fab;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.leave = leave;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.totaldays = totaldays;
    this.totalpresent = totalpresent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed so that the inflater returns the layout's root rather than the
    // parent. When attachToParent is true, the root is added by hand below, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id is set before each lookup, so whichever break fires, id already holds the id that was
      // not found. The code after the block is reached only through a break, which also satisfies
      // Java's definite-assignment rule for id.
      id = R.id.absent;
      TextView absent = ViewBindings.findChildViewById(rootView, id);
      if (absent == null) {
        break missingId;
      }

      id = R.id.addattendancetext;
      TextView addattendancetext = ViewBindings.findChildViewById(rootView, id);
      if (addattendancetext == null) {
        break missingId;
      }

      id = R.id.addcalendartext;
      TextView addcalendartext = ViewBindings.findChildViewById(rootView, id);
      if (addcalendartext == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The fixed order decides only what the message names. For example, if fab1 and leave were
      // both absent, the block exits at fab1 and the exception names fab1, and leave is never
      // looked up.
      id = R.id.fab1;
      FloatingActionButton fab1 = ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.leave;
      TextView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totaldays;
      TextView totaldays = ViewBindings.findChildViewById(rootView, id);
      if (totaldays == null) {
        break missingId;
      }

      id = R.id.totalpresent;
      TextView totalpresent = ViewBindings.findChildViewById(rootView, id);
      if (totalpresent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast requires the bound view
      // itself to be a CoordinatorLayout.
      return new ActivityAttendanceBinding((CoordinatorLayout) rootView, absent, addattendancetext,
          addcalendartext, fab, fab1, fab2, leave, progressBar, toolbar, totaldays, totalpresent);
    }
    // getResourceName gives the full package:type/entry name of the missing id; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException, so any code that guards against
    // a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
