/*
 * Wraps the views of the content_checkinlist layout (a LinearLayout root with four TextViews and a
 * ListView) as typed final fields. The inflate overloads inflate the layout, optionally attach it
 * to a parent, and pass the root to bind. bind resolves the five children by id, in a fixed order,
 * before the private constructor runs. A missing child ends binding with an exception, so a
 * returned binding never holds a null view.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Immutable after construction. Each field refers to a view inside the tree returned by getRoot.
 */
public final class ContentCheckinlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkin;

  @NonNull
  public final ListView checkinlistview;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView employee;

  @NonNull
  public final TextView result;

  private ContentCheckinlistBinding(@NonNull LinearLayout rootView, @NonNull TextView checkin,
      @NonNull ListView checkinlistview, @NonNull TextView duration, @NonNull TextView employee,
      @NonNull TextView result) {
    this.rootView = rootView;
    this.checkin = checkin;
    this.checkinlistview = checkinlistview;
    this.duration = duration;
    this.employee = employee;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCheckinlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The root therefore gets default
    // layout params when it is added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCheckinlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the explicit addView below decides attachment. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.content_checkinlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCheckinlistBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // Each break leaves id set to the lookup that failed. The code after this block depends on
    // that value to name the missing view.
    missingId: {
      id = R.id.checkin;
      TextView checkin = ViewBindings.findChildViewById(rootView, id);
      if (checkin == null) {
        break missingId;
      }

      id = R.id.checkinlistview;
      ListView checkinlistview = ViewBindings.findChildViewById(rootView, id);
      if (checkinlistview == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.employee;
      TextView employee = ViewBindings.findChildViewById(rootView, id);
      if (employee == null) {
        break missingId;
      }

      // Lookups run in the order checkin, checkinlistview, duration, employee, result, and the
      // first miss stops the rest. For example, with employee and result both absent, only
      // employee is reported.
      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has succeeded.
      return new ContentCheckinlistBinding((LinearLayout) rootView, checkin, checkinlistview,
          duration, employee, result);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
