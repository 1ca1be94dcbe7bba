/*
 * Holds typed references to the views of the custom_task layout, so callers can read and set a
 * task row's fields without repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind can also be called on a view inflated elsewhere; it finds each
 * required child by id and builds the instance. Every reference is fixed at construction, and
 * correctivelayout is the root itself, not a child.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adate;

  /**
   * Refers to the root LinearLayout itself; bind fills it by casting rootView, not by a child
   * lookup.
   */
  @NonNull
  public final LinearLayout correctivelayout;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView priority;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView ticketnumber;

  @NonNull
  public final TextView type;

  private CustomTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView adate,
      @NonNull LinearLayout correctivelayout, @NonNull TextView customer,
      @NonNull TextView location, @NonNull TextView priority, @NonNull TextView status,
      @NonNull TextView ticketnumber, @NonNull TextView type) {
    this.rootView = rootView;
    this.adate = adate;
    this.correctivelayout = correctivelayout;
    this.customer = customer;
    this.location = location;
    this.priority = priority;
    this.status = status;
    this.ticketnumber = ticketnumber;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Views are checked in this fixed order; if both customer and status were missing, the message
    // names customer because it is checked first.
    missingId: {
      id = R.id.adate;
      TextView adate = ViewBindings.findChildViewById(rootView, id);
      if (adate == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // NullPointerException below.
      LinearLayout correctivelayout = (LinearLayout) rootView;

      id = R.id.customer;
      TextView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.priority;
      TextView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.ticketnumber;
      TextView ticketnumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketnumber == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new CustomTaskBinding((LinearLayout) rootView, adate, correctivelayout, customer,
          location, priority, status, ticketnumber, type);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
