/*
 * Binds the activity_attendancelistitem layout, a RelativeLayout root, to a holder of seven
 * required children. These are five TextViews, an ImageView named status, and a nested
 * RelativeLayout named layout. Either inflate overload creates a new detached view, while bind can
 * wrap a view that already exists. bind checks the children in a fixed order and returns a holder
 * only when all seven are found. Otherwise it throws with the resource name of the first id that
 * was missing.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityAttendancelistitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView designation;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView mail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reason;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView type;

  private ActivityAttendancelistitemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView designation, @NonNull RelativeLayout layout, @NonNull TextView mail,
      @NonNull TextView name, @NonNull TextView reason, @NonNull ImageView status,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.designation = designation;
    this.layout = layout;
    this.mail = mail;
    this.name = name;
    this.reason = reason;
    this.status = status;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendancelistitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params. The three-argument form
    // with a parent and false gives the root that parent's params without adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendancelistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is always this layout's own RelativeLayout;
    // attachToParent only triggers the explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_attendancelistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendancelistitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      // This field is a child RelativeLayout found by id under the root, held apart from the
      // rootView field that getRoot returns.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mail;
      TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.status;
      // status is bound as an ImageView; the lookup's generic return type is checked at this
      // assignment, so a view of another type under this id throws ClassCastException here.
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned non-null; the root must be a
      // RelativeLayout for the cast.
      return new ActivityAttendancelistitemBinding((RelativeLayout) rootView, designation, layout,
          mail, name, reason, status, type);
    }
    // getResourceName turns the stored id into its package:type/entry name, so the exception text
    // identifies the missing view by name and not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
