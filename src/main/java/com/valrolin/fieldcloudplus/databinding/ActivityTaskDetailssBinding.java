/*
 * Binds the views of layout activity_task_detailss to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up twenty-six child views by id under a
 * CoordinatorLayout root and passes them, with the root, to the private constructor. Instances
 * come only from bind, so each public field holds a view found in that tree. If any required id is
 * absent, bind throws instead of returning a partial binding.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Holds one final reference per bound view, so after construction reading a field costs no lookup
 * and the references never change for the life of the binding.
 */
public final class ActivityTaskDetailssBinding implements ViewBinding {
  /**
   * Same object as the public coordinator field; kept private and returned through getRoot to meet
   * the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found in bind by R.id.asklist_layout; like every child field here it is assigned once and is
   * non-null, because bind refuses to construct when a lookup returns null.
   */
  @NonNull
  public final LinearLayout asklistLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView completedPrecentage;

  @NonNull
  public final TextView completedText;

  /**
   * The root itself, not a child: bind casts rootView instead of searching for it, so this field
   * and getRoot return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout dependentLayout;

  @NonNull
  public final RecyclerView depententRecycle;

  @NonNull
  public final TextView dueText;

  /**
   * Looked up by R.id.indeterminateBar, which, like R.id.requestPlaced, is camelCase while the
   * other ids in this layout are snake_case; the lookup uses each id exactly as declared in R.
   */
  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final TextView lessClick;

  @NonNull
  public final TextView listtaskName;

  @NonNull
  public final TextView milestoneDate;

  @NonNull
  public final LinearLayout milestoneLayout;

  @NonNull
  public final TextView milestoneName;

  @NonNull
  public final TextView moreClick;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final SeekBar perccentageSeekbar;

  @NonNull
  public final RelativeLayout percentageLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView requestPlaced;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final TextView taskDueDays;

  @NonNull
  public final TextView taskEndDate;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskPriority;

  @NonNull
  public final TextView taskStartDate;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance. The
   * argument order must match the call at the end of bind; most arguments share the type TextView,
   * so a swapped pair would still compile and silently bind the wrong views.
   */
  private ActivityTaskDetailssBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout asklistLayout, @NonNull CardView cardView,
      @NonNull TextView completedPrecentage, @NonNull TextView completedText,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout dependentLayout,
      @NonNull RecyclerView depententRecycle, @NonNull TextView dueText,
      @NonNull ProgressBar indeterminateBar, @NonNull TextView lessClick,
      @NonNull TextView listtaskName, @NonNull TextView milestoneDate,
      @NonNull LinearLayout milestoneLayout, @NonNull TextView milestoneName,
      @NonNull TextView moreClick, @NonNull LinearLayout moreLayout,
      @NonNull SeekBar perccentageSeekbar, @NonNull RelativeLayout percentageLayout,
      @NonNull LinearLayout progressLayout, @NonNull TextView projectName,
      @NonNull TextView requestPlaced, @NonNull TextView taskDescription,
      @NonNull TextView taskDueDays, @NonNull TextView taskEndDate, @NonNull TextView taskName,
      @NonNull TextView taskPriority, @NonNull TextView taskStartDate) {
    this.rootView = rootView;
    this.asklistLayout = asklistLayout;
    this.cardView = cardView;
    this.completedPrecentage = completedPrecentage;
    this.completedText = completedText;
    this.coordinator = coordinator;
    this.dependentLayout = dependentLayout;
    this.depententRecycle = depententRecycle;
    this.dueText = dueText;
    this.indeterminateBar = indeterminateBar;
    this.lessClick = lessClick;
    this.listtaskName = listtaskName;
    this.milestoneDate = milestoneDate;
    this.milestoneLayout = milestoneLayout;
    this.milestoneName = milestoneName;
    this.moreClick = moreClick;
    this.moreLayout = moreLayout;
    this.perccentageSeekbar = perccentageSeekbar;
    this.percentageLayout = percentageLayout;
    this.progressLayout = progressLayout;
    this.projectName = projectName;
    this.requestPlaced = requestPlaced;
    this.taskDescription = taskDescription;
    this.taskDueDays = taskDueDays;
    this.taskEndDate = taskEndDate;
    this.taskName = taskName;
    this.taskPriority = taskPriority;
    this.taskStartDate = taskStartDate;
  }

  /**
   * Returns the CoordinatorLayout that was given to bind, which is the top of the inflated layout
   * tree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must place it in a window or view itself.
   */
  @NonNull
  public static ActivityTaskDetailssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_task_detailss using parent only as the source of layout params, then
   * attaches by hand if asked. This way bind always receives the layout root, not the parent that
   * inflate returns when it attaches.
   */
  @NonNull
  public static ActivityTaskDetailssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_detailss, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id under rootView in a fixed order and returns a binding only
   * when all of them are found. rootView must be the root of an inflated activity_task_detailss
   * tree and must be a CoordinatorLayout, otherwise the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityTaskDetailssBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // failed. Example: with due_text absent, the lookups succeed through depentent_recycle, the
    // next one returns null, and id equals R.id.due_text.
    missingId: {
      id = R.id.asklist_layout;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; the result is assigned to a typed local, so a view of another class under this id
      // raises ClassCastException here.
      LinearLayout asklistLayout = ViewBindings.findChildViewById(rootView, id);
      if (asklistLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.completed_precentage;
      TextView completedPrecentage = ViewBindings.findChildViewById(rootView, id);
      if (completedPrecentage == null) {
        break missingId;
      }

      id = R.id.completed_text;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }

      // The root is cast for the coordinator field rather than searched. This cast runs before the
      // lookups after it, so a root of another type fails with ClassCastException even when a
      // later id is also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dependent_layout;
      LinearLayout dependentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dependentLayout == null) {
        break missingId;
      }

      id = R.id.depentent_recycle;
      RecyclerView depententRecycle = ViewBindings.findChildViewById(rootView, id);
      if (depententRecycle == null) {
        break missingId;
      }

      id = R.id.due_text;
      TextView dueText = ViewBindings.findChildViewById(rootView, id);
      if (dueText == null) {
        break missingId;
      }

      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.less_click;
      TextView lessClick = ViewBindings.findChildViewById(rootView, id);
      if (lessClick == null) {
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

      id = R.id.more_click;
      TextView moreClick = ViewBindings.findChildViewById(rootView, id);
      if (moreClick == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.perccentage_seekbar;
      SeekBar perccentageSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (perccentageSeekbar == null) {
        break missingId;
      }

      id = R.id.percentage_layout;
      RelativeLayout percentageLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentageLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.requestPlaced;
      TextView requestPlaced = ViewBindings.findChildViewById(rootView, id);
      if (requestPlaced == null) {
        break missingId;
      }

      id = R.id.task_description;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_due_days;
      TextView taskDueDays = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDays == null) {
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

      // Every local here is non-null because each lookup above breaks out on null, which is what
      // makes the @NonNull fields hold.
      return new ActivityTaskDetailssBinding((CoordinatorLayout) rootView, asklistLayout, cardView,
          completedPrecentage, completedText, coordinator, dependentLayout, depententRecycle,
          dueText, indeterminateBar, lessClick, listtaskName, milestoneDate, milestoneLayout,
          milestoneName, moreClick, moreLayout, perccentageSeekbar, percentageLayout,
          progressLayout, projectName, requestPlaced, taskDescription, taskDueDays, taskEndDate,
          taskName, taskPriority, taskStartDate);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here, at bind time, rather than later when one of
    // the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
