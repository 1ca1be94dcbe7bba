/*
 * Binds the custom_leaveactivity layout, exposing its RelativeLayout root and ten descendants as
 * final fields: five text views, three image views and one plain view. Both inflate overloads end
 * in bind, which casts the root first and then checks each of the ten ids in order. It constructs
 * the object only when every one is found. The first absent id stops the lookups and is reported
 * by resource name in a NullPointerException.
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

public final class CustomLeaveactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, with no lookup; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout contentLeaveactivity;

  @NonNull
  public final TextView dateandtime;

  @NonNull
  public final TextView days;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView from;

  /**
   * Declared as plain View, so the lookup accepts any widget type carrying this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView reason;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView type;

  private CustomLeaveactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLeaveactivity, @NonNull TextView dateandtime,
      @NonNull TextView days, @NonNull ImageView delete, @NonNull TextView from, @NonNull View line,
      @NonNull ImageView next, @NonNull TextView reason, @NonNull ImageView status,
      @NonNull TextView to, @NonNull TextView type) {
    this.rootView = rootView;
    this.contentLeaveactivity = contentLeaveactivity;
    this.dateandtime = dateandtime;
    this.days = days;
    this.delete = delete;
    this.from = from;
    this.line = line;
    this.next = next;
    this.reason = reason;
    this.status = status;
    this.to = to;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLeaveactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose root layout params from the XML are ignored, since no parent
    // is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLeaveactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so root is the inflated layout itself; attachToParent true then adds it via
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_leaveactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLeaveactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before any
      // child is checked.
      RelativeLayout contentLeaveactivity = (RelativeLayout) rootView;

      id = R.id.dateandtime;
      TextView dateandtime = ViewBindings.findChildViewById(rootView, id);
      if (dateandtime == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.status;
      // A status view that exists but is not an ImageView fails at this assignment with
      // ClassCastException, since the lookup is generic.
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new CustomLeaveactivityBinding((RelativeLayout) rootView, contentLeaveactivity,
          dateandtime, days, delete, from, line, next, reason, status, to, type);
    }
    // Only reached by a break, so id holds the first absent id in order; with delete and type both
    // absent, delete is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
