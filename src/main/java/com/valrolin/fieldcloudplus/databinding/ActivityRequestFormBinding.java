/*
 * Holds typed references to the views of the activity_request_form layout, so callers can reach
 * the form's fields without repeating id lookups. Both inflate methods end in bind, and callers
 * with an already inflated root can call bind directly. bind finds ten descendants by id in a
 * fixed order and stops at the first one that is absent, turning its id into a resource name for
 * the exception message. Every field is set once in the private constructor, and getRoot returns
 * that same root each time.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityRequestFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * its children, so coordinator and getRoot() refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView milestoneName;

  @NonNull
  public final EditText newDate;

  @NonNull
  public final LinearLayout newDateLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final EditText requestReason;

  @NonNull
  public final TextView requestType;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final CardView upcomingCard;

  /**
   * The constructor is private, so instances only come from bind, after every child lookup there
   * has returned a non-null view.
   */
  private ActivityRequestFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView milestoneName,
      @NonNull EditText newDate, @NonNull LinearLayout newDateLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView projectName,
      @NonNull EditText requestReason, @NonNull TextView requestType, @NonNull TextView taskName,
      @NonNull LinearLayout typeLayout, @NonNull CardView upcomingCard) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.milestoneName = milestoneName;
    this.newDate = newDate;
    this.newDateLayout = newDateLayout;
    this.progressBar = progressBar;
    this.projectName = projectName;
    this.requestReason = requestReason;
    this.requestType = requestType;
    this.taskName = taskName;
    this.typeLayout = typeLayout;
    this.upcomingCard = upcomingCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container; use the three-argument form when the view is going into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; the parent is still passed
    // so the inflater can build layout params for the root. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_request_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestFormBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    missingId: {
      // A root of any other type fails here with a ClassCastException, before any child lookup
      // runs.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.milestone_name;
      // findChildViewById searches below the root and returns null when no view has the id. The
      // first null breaks out, so if both milestone_name and new_date are missing, only
      // milestone_name is reported.
      TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
      if (milestoneName == null) {
        break missingId;
      }

      id = R.id.new_date;
      EditText newDate = ViewBindings.findChildViewById(rootView, id);
      if (newDate == null) {
        break missingId;
      }

      id = R.id.new_date_layout;
      LinearLayout newDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (newDateLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.request_reason;
      EditText requestReason = ViewBindings.findChildViewById(rootView, id);
      if (requestReason == null) {
        break missingId;
      }

      id = R.id.request_type;
      TextView requestType = ViewBindings.findChildViewById(rootView, id);
      if (requestType == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.type_layout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_card;
      CardView upcomingCard = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCard == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their view.
      return new ActivityRequestFormBinding((CoordinatorLayout) rootView, coordinator,
          milestoneName, newDate, newDateLayout, progressBar, projectName, requestReason,
          requestType, taskName, typeLayout, upcomingCard);
    }
    // getResourceName turns the numeric id into a "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
