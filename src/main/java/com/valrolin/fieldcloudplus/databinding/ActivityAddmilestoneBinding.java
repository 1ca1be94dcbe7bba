/*
 * Binds the views of the activity_addmilestone layout to typed, final fields so callers can reach
 * them without doing their own lookups. Either inflate overload creates the view tree and hands it
 * to bind. bind looks up eleven child ids in a fixed order and builds the binding through the
 * private constructor only if every one is found. The root must be a CoordinatorLayout; getRoot
 * returns it, and coordinatorLayout exposes the same instance. A missing id ends binding with an
 * exception that names it, so a caller never receives a partly filled binding.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityAddmilestoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same instance.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final RelativeLayout endDateLayout;

  @NonNull
  public final EditText milestoneDescription;

  @NonNull
  public final EditText milestoneName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout responsibleLayout;

  @NonNull
  public final TextView responsiblePerson;

  @NonNull
  public final TextView selectedTag;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final RelativeLayout startDateLayout;

  @NonNull
  public final RelativeLayout tagLayout;

  /**
   * Private, so bind is the only way to get an instance; it receives views that bind has already
   * checked for null, and each field stays fixed for the life of the binding.
   */
  private ActivityAddmilestoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView endDate,
      @NonNull RelativeLayout endDateLayout, @NonNull EditText milestoneDescription,
      @NonNull EditText milestoneName, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout responsibleLayout, @NonNull TextView responsiblePerson,
      @NonNull TextView selectedTag, @NonNull TextView startDate,
      @NonNull RelativeLayout startDateLayout, @NonNull RelativeLayout tagLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.milestoneDescription = milestoneDescription;
    this.milestoneName = milestoneName;
    this.progressBar = progressBar;
    this.responsibleLayout = responsibleLayout;
    this.responsiblePerson = responsiblePerson;
    this.selectedTag = selectedTag;
    this.startDate = startDate;
    this.startDateLayout = startDateLayout;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddmilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddmilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters here and the
    // add happens below; with attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_addmilestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddmilestoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor call; reaching the return means all eleven views were found.
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any missing child is reported.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.endDate;
      // The generic result type is inferred from the variable, so a view with this id but a
      // different widget class fails with ClassCastException on assignment rather than returning
      // null.
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      RelativeLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.milestoneDescription;
      EditText milestoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (milestoneDescription == null) {
        break missingId;
      }

      id = R.id.milestoneName;
      EditText milestoneName = ViewBindings.findChildViewById(rootView, id);
      if (milestoneName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.responsibleLayout;
      RelativeLayout responsibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (responsibleLayout == null) {
        break missingId;
      }

      id = R.id.responsiblePerson;
      TextView responsiblePerson = ViewBindings.findChildViewById(rootView, id);
      if (responsiblePerson == null) {
        break missingId;
      }

      id = R.id.selectedTag;
      TextView selectedTag = ViewBindings.findChildViewById(rootView, id);
      if (selectedTag == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      RelativeLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      RelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      return new ActivityAddmilestoneBinding((CoordinatorLayout) rootView, coordinatorLayout,
          endDate, endDateLayout, milestoneDescription, milestoneName, progressBar,
          responsibleLayout, responsiblePerson, selectedTag, startDate, startDateLayout,
          tagLayout);
    }
    // id still holds the lookup that failed. For example, if endDate is found but endDateLayout is
    // not, this resolves the endDateLayout id to its package:id/entry name and appends it to the
    // message. Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
