/*
 * Binds a task-list item whose root is a LinearLayout: inflate creates the views from the layout
 * resource, then bind looks up a card and three text children and keeps them, with the root, in
 * final fields. Unlike the bindings with a card root, this card is a child found by ID, so root
 * and card are different views.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * A view binding for the `list_task_list.xml` layout, which is a LinearLayout with a
 * CardView and three TextViews.
 */
public final class ListTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView lateTasks;

  @NonNull
  public final TextView projectName;

  private ListTaskListBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull TextView dates, @NonNull TextView lateTasks, @NonNull TextView projectName) {
    this.rootView = rootView;
    this.card = card;
    this.dates = dates;
    this.lateTasks = lateTasks;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only lends layout params, and the view is attached through
    // addView when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTaskListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Lookups run in the order card, dates, late_tasks, project_name; if both dates and
    // project_name are missing, id stays R.id.dates when the block breaks, so only that one is
    // reported.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.late_tasks;
      TextView lateTasks = ViewBindings.findChildViewById(rootView, id);
      if (lateTasks == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      return new ListTaskListBinding((LinearLayout) rootView, card, dates, lateTasks, projectName);
    }
    // Reached only by a break; the resource name lets the message name the missing view, and the
    // NullPointerException stops a partial binding from being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
