/*
 * Gives typed access to the views of the custom_taskunderprogress layout: a RelativeLayout root
 * holding task texts, start and end dates, a nested LinearLayout and a next icon. Callers either
 * use an inflate overload, which passes the new root to bind, or call bind directly on a view
 * inflated elsewhere. bind looks up each required child by id and stops at the first one missing.
 * A returned instance therefore holds a non-null reference in every field.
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

public final class CustomTaskunderprogressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, not a separate child.
   */
  @NonNull
  public final RelativeLayout correctivelayout;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView edate;

  @NonNull
  public final TextView facility;

  /**
   * The lookup result is cast on assignment, so the view with this id must really be a
   * LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout head1;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView priority;

  @NonNull
  public final TextView sdate;

  @NonNull
  public final TextView ticketnumber;

  private CustomTaskunderprogressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout correctivelayout, @NonNull TextView customer,
      @NonNull TextView edate, @NonNull TextView facility, @NonNull LinearLayout head1,
      @NonNull TextView location, @NonNull ImageView next, @NonNull TextView priority,
      @NonNull TextView sdate, @NonNull TextView ticketnumber) {
    this.rootView = rootView;
    this.correctivelayout = correctivelayout;
    this.customer = customer;
    this.edate = edate;
    this.facility = facility;
    this.head1 = head1;
    this.location = location;
    this.next = next;
    this.priority = priority;
    this.sdate = sdate;
    this.ticketnumber = ticketnumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTaskunderprogressBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTaskunderprogressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_taskunderprogress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTaskunderprogressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present.
      RelativeLayout correctivelayout = (RelativeLayout) rootView;

      id = R.id.customer;
      TextView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.edate;
      TextView edate = ViewBindings.findChildViewById(rootView, id);
      if (edate == null) {
        break missingId;
      }

      id = R.id.facility;
      TextView facility = ViewBindings.findChildViewById(rootView, id);
      if (facility == null) {
        break missingId;
      }

      id = R.id.head1;
      LinearLayout head1 = ViewBindings.findChildViewById(rootView, id);
      if (head1 == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.priority;
      TextView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.sdate;
      TextView sdate = ViewBindings.findChildViewById(rootView, id);
      if (sdate == null) {
        break missingId;
      }

      id = R.id.ticketnumber;
      TextView ticketnumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketnumber == null) {
        break missingId;
      }

      return new CustomTaskunderprogressBinding((RelativeLayout) rootView, correctivelayout,
          customer, edate, facility, head1, location, next, priority, sdate, ticketnumber);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
