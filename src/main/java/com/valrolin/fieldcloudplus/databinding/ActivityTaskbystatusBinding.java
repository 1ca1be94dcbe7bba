/*
 * Gives typed access to the three views of the activity_taskbystatus layout: a TextView, a
 * ProgressBar and a RecyclerView. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by ID, throws an exception that names the first missing one, and
 * otherwise builds the binding around a CoordinatorLayout root.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityTaskbystatusBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView noTasksFound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Private, so only bind creates a binding, and it does so only after all three views are found.
   */
  private ActivityTaskbystatusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView noTasksFound, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.noTasksFound = noTasksFound;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskbystatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskbystatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attaching happens below. If attachToParent is true
    // while parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.activity_taskbystatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks noTasksFound, progressBar and recycleView in that order. The first null stops the
   * search, and its ID goes into the error message.
   */
  @NonNull
  public static ActivityTaskbystatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noTasksFound;
      TextView noTasksFound = ViewBindings.findChildViewById(rootView, id);
      if (noTasksFound == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // CoordinatorLayout therefore fails here with a ClassCastException.
      return new ActivityTaskbystatusBinding((CoordinatorLayout) rootView, noTasksFound,
          progressBar, recycleView);
    }
    // id still holds the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
