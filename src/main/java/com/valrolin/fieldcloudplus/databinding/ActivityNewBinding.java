/*
 * Gives typed access to the views of the activity_new layout. inflate builds the view tree and
 * hands its root to bind, which finds fifteen child views by ID and passes them, with the root, to
 * the private constructor. The root must be a CoordinatorLayout, and it fills both the private
 * root field behind getRoot and the public coordinator field. Nothing is looked up again after
 * construction, so each reference stays tied to the one tree given to bind.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityNewBinding implements ViewBinding {
  /**
   * getRoot returns this field, and it is the same object as coordinator, because bind casts the
   * one root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout asklistLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout completedLayout;

  @NonNull
  public final TextView completedOn;

  /**
   * Unlike the other fields, this is not found by ID; bind fills it by casting the root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final TextView listtaskName;

  @NonNull
  public final TextView milestoneDate;

  @NonNull
  public final LinearLayout milestoneLayout;

  @NonNull
  public final TextView milestoneName;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final TextView taskEndDate;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskPriority;

  @NonNull
  public final TextView taskStartDate;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores them.
   */
  private ActivityNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout asklistLayout, @NonNull CardView cardView,
      @NonNull LinearLayout completedLayout, @NonNull TextView completedOn,
      @NonNull CoordinatorLayout coordinator, @NonNull ProgressBar indeterminateBar,
      @NonNull TextView listtaskName, @NonNull TextView milestoneDate,
      @NonNull LinearLayout milestoneLayout, @NonNull TextView milestoneName,
      @NonNull TextView projectName, @NonNull TextView taskDescription,
      @NonNull TextView taskEndDate, @NonNull TextView taskName, @NonNull TextView taskPriority,
      @NonNull TextView taskStartDate) {
    this.rootView = rootView;
    this.asklistLayout = asklistLayout;
    this.cardView = cardView;
    this.completedLayout = completedLayout;
    this.completedOn = completedOn;
    this.coordinator = coordinator;
    this.indeterminateBar = indeterminateBar;
    this.listtaskName = listtaskName;
    this.milestoneDate = milestoneDate;
    this.milestoneLayout = milestoneLayout;
    this.milestoneName = milestoneName;
    this.projectName = projectName;
    this.taskDescription = taskDescription;
    this.taskEndDate = taskEndDate;
    this.taskName = taskName;
    this.taskPriority = taskPriority;
    this.taskStartDate = taskStartDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must place getRoot in a container itself.
   */
  @NonNull
  public static ActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that LayoutInflater returns this layout's own root rather
    // than the parent; parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_new, parent, false);
    // Attaching is done by hand; attachToParent true needs a non-null parent, or the addView call
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view error leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.asklist_layout;
      // findChildViewById is generic, so this assignment casts to LinearLayout; a view with this
      // ID but of another class throws ClassCastException instead of breaking out.
      LinearLayout asklistLayout = ViewBindings.findChildViewById(rootView, id);
      if (asklistLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.completed_layout;
      LinearLayout completedLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedLayout == null) {
        break missingId;
      }

      id = R.id.completed_on;
      TextView completedOn = ViewBindings.findChildViewById(rootView, id);
      if (completedOn == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is left unchanged; a root that is not a
      // CoordinatorLayout throws ClassCastException rather than the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.listtask_name;
      TextView listtaskName = ViewBindings.findChildViewById(rootView, id);
      if (listtaskName == null) {
        break missingId;
      }

      id = R.id.milestone_date;
      TextView milestoneDate = ViewBindings.findChildViewById(rootView, id);
      if (milestoneDate == null) {
        break missingId;
      }

      id = R.id.milestone_layout;
      LinearLayout milestoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (milestoneLayout == null) {
        break missingId;
      }

      id = R.id.milestone_name;
      TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
      if (milestoneName == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.task_description;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_end_date;
      TextView taskEndDate = ViewBindings.findChildViewById(rootView, id);
      if (taskEndDate == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_priority;
      TextView taskPriority = ViewBindings.findChildViewById(rootView, id);
      if (taskPriority == null) {
        break missingId;
      }

      id = R.id.task_start_date;
      TextView taskStartDate = ViewBindings.findChildViewById(rootView, id);
      if (taskStartDate == null) {
        break missingId;
      }

      return new ActivityNewBinding((CoordinatorLayout) rootView, asklistLayout, cardView,
          completedLayout, completedOn, coordinator, indeterminateBar, listtaskName, milestoneDate,
          milestoneLayout, milestoneName, projectName, taskDescription, taskEndDate, taskName,
          taskPriority, taskStartDate);
    }
    // id still holds the last ID tried, which is the one not found: if completed_on is absent, the
    // three lookups before it pass, id is R.id.completed_on at the break, and getResourceName
    // turns it into the full package:id/completed_on name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
