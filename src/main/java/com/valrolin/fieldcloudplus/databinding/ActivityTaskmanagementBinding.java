/*
 * Inflates or wraps the activity_taskmanagement layout and keeps typed references to its seventeen
 * required views. These are seven card and count-text pairs (active, assigned, completed, late,
 * stalled, stopped, unassigned), a newTaskCard, a progress bar and a nested scroll view. The
 * inflate overloads create the tree and delegate to bind. bind finds every view in a fixed order
 * and passes them all to the private constructor. If any one is absent, bind throws and returns no
 * binding.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityTaskmanagementBinding implements ViewBinding {
  /**
   * The outermost view of the layout, the same object bind received, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each CardView field here has a TextView field of the same prefix ending in CountText, except
   * newTaskCard, which has none.
   */
  @NonNull
  public final CardView activeCard;

  @NonNull
  public final TextView activeCountText;

  @NonNull
  public final CardView assignedCard;

  @NonNull
  public final TextView assignedCountText;

  @NonNull
  public final CardView completedCard;

  @NonNull
  public final TextView completedCountText;

  @NonNull
  public final CardView lateCard;

  @NonNull
  public final TextView lateCountText;

  /**
   * Found by id among the root's descendants like the other views, so it is a child in the tree
   * and not the root itself.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CardView newTaskCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView stalledCard;

  @NonNull
  public final TextView stalledCountText;

  @NonNull
  public final CardView stoppedCard;

  @NonNull
  public final TextView stoppedCountText;

  @NonNull
  public final CardView unassignedCard;

  @NonNull
  public final TextView unassignedCountText;

  /**
   * Private, so instances come only from bind after all seventeen views were found. Cards and
   * count texts alternate in the parameter list and share types, so the order must match the call
   * in bind exactly, or references would silently swap.
   */
  private ActivityTaskmanagementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView activeCard, @NonNull TextView activeCountText,
      @NonNull CardView assignedCard, @NonNull TextView assignedCountText,
      @NonNull CardView completedCard, @NonNull TextView completedCountText,
      @NonNull CardView lateCard, @NonNull TextView lateCountText,
      @NonNull NestedScrollView nestedScrollView, @NonNull CardView newTaskCard,
      @NonNull ProgressBar progressBar, @NonNull CardView stalledCard,
      @NonNull TextView stalledCountText, @NonNull CardView stoppedCard,
      @NonNull TextView stoppedCountText, @NonNull CardView unassignedCard,
      @NonNull TextView unassignedCountText) {
    this.rootView = rootView;
    this.activeCard = activeCard;
    this.activeCountText = activeCountText;
    this.assignedCard = assignedCard;
    this.assignedCountText = assignedCountText;
    this.completedCard = completedCard;
    this.completedCountText = completedCountText;
    this.lateCard = lateCard;
    this.lateCountText = lateCountText;
    this.nestedScrollView = nestedScrollView;
    this.newTaskCard = newTaskCard;
    this.progressBar = progressBar;
    this.stalledCard = stalledCard;
    this.stalledCountText = stalledCountText;
    this.stoppedCard = stoppedCard;
    this.stoppedCountText = stoppedCountText;
    this.unassignedCard = unassignedCard;
    this.unassignedCountText = unassignedCountText;
  }

  /**
   * Returns the root with its concrete CoordinatorLayout type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskmanagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskmanagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the layout's own root and not parent.
    // Attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.activity_taskmanagement, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, because addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup records its id before searching, so leaving the block on a null result leaves id
   * naming the first absent view. For example, with lateCard and stoppedCard both absent, only
   * lateCard is reported and later ids are not searched.
   */
  @NonNull
  public static ActivityTaskmanagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.activeCard;
      // A null result means the id is not among the root's descendants. A view with this id but
      // another class throws ClassCastException at the assignment instead.
      CardView activeCard = ViewBindings.findChildViewById(rootView, id);
      if (activeCard == null) {
        break missingId;
      }

      id = R.id.activeCountText;
      TextView activeCountText = ViewBindings.findChildViewById(rootView, id);
      if (activeCountText == null) {
        break missingId;
      }

      id = R.id.assignedCard;
      CardView assignedCard = ViewBindings.findChildViewById(rootView, id);
      if (assignedCard == null) {
        break missingId;
      }

      id = R.id.assignedCountText;
      TextView assignedCountText = ViewBindings.findChildViewById(rootView, id);
      if (assignedCountText == null) {
        break missingId;
      }

      id = R.id.completedCard;
      CardView completedCard = ViewBindings.findChildViewById(rootView, id);
      if (completedCard == null) {
        break missingId;
      }

      id = R.id.completedCountText;
      TextView completedCountText = ViewBindings.findChildViewById(rootView, id);
      if (completedCountText == null) {
        break missingId;
      }

      id = R.id.lateCard;
      CardView lateCard = ViewBindings.findChildViewById(rootView, id);
      if (lateCard == null) {
        break missingId;
      }

      id = R.id.lateCountText;
      TextView lateCountText = ViewBindings.findChildViewById(rootView, id);
      if (lateCountText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newTaskCard;
      CardView newTaskCard = ViewBindings.findChildViewById(rootView, id);
      if (newTaskCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stalledCard;
      CardView stalledCard = ViewBindings.findChildViewById(rootView, id);
      if (stalledCard == null) {
        break missingId;
      }

      id = R.id.stalledCountText;
      TextView stalledCountText = ViewBindings.findChildViewById(rootView, id);
      if (stalledCountText == null) {
        break missingId;
      }

      id = R.id.stoppedCard;
      CardView stoppedCard = ViewBindings.findChildViewById(rootView, id);
      if (stoppedCard == null) {
        break missingId;
      }

      id = R.id.stoppedCountText;
      TextView stoppedCountText = ViewBindings.findChildViewById(rootView, id);
      if (stoppedCountText == null) {
        break missingId;
      }

      id = R.id.unassignedCard;
      CardView unassignedCard = ViewBindings.findChildViewById(rootView, id);
      if (unassignedCard == null) {
        break missingId;
      }

      id = R.id.unassignedCountText;
      TextView unassignedCountText = ViewBindings.findChildViewById(rootView, id);
      if (unassignedCountText == null) {
        break missingId;
      }

      // All seventeen lookups succeeded when control gets here. A root that is not a
      // CoordinatorLayout makes this cast throw ClassCastException.
      return new ActivityTaskmanagementBinding((CoordinatorLayout) rootView, activeCard,
          activeCountText, assignedCard, assignedCountText, completedCard, completedCountText,
          lateCard, lateCountText, nestedScrollView, newTaskCard, progressBar, stalledCard,
          stalledCountText, stoppedCard, stoppedCountText, unassignedCard, unassignedCountText);
    }
    // Converts the first absent id to its resource name. getResourceName throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
