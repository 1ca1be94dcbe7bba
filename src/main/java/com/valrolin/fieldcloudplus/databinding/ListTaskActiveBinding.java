package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * A view binding for the `list_task_active.xml` layout. This binding is necessary for
 * accessing views in that layout and interacting with them in Java code.
 */
public final class ListTaskActiveBinding implements ViewBinding {
  /**
   * The layout's top-level card. `cardView` refers to this same object, so both fields always
   * point at one view.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Required child with ID R.id.arLayout. If the layout lacks it, bind throws instead of leaving
   * the field null.
   */
  @NonNull
  public final LinearLayout arLayout;

  /**
   * A layout holding the accept and reject buttons.
   */
  @NonNull
  public final RelativeLayout buttonsLayout;

  /**
   * The root card of the item.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Required child. If R.id.circularProgressbar is absent, bind throws a NullPointerException that
   * names it.
   */
  @NonNull
  public final ProgressBar circularProgressbar;

  /**
   * A text view to display the due date of the task.
   */
  @NonNull
  public final TextView dueDate;

  /**
   * A text view to display the progress text of the task.
   */
  @NonNull
  public final TextView progressText;

  /**
   * A layout to display the task progress.
   */
  @NonNull
  public final RelativeLayout progresslayout;

  /**
   * A button to accept a task.
   */
  @NonNull
  public final Button taskAccept;

  /**
   * A text view to display the task name.
   */
  @NonNull
  public final TextView taskName;

  /**
   * A button to reject a task.
   */
  @NonNull
  public final Button taskReject;

  /**
   * A layout to display the text of the task.
   */
  @NonNull
  public final LinearLayout textLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ListTaskActiveBinding(@NonNull CardView rootView, @NonNull LinearLayout arLayout,
      @NonNull RelativeLayout buttonsLayout, @NonNull CardView cardView,
      @NonNull ProgressBar circularProgressbar, @NonNull TextView dueDate,
      @NonNull TextView progressText, @NonNull RelativeLayout progresslayout,
      @NonNull Button taskAccept, @NonNull TextView taskName, @NonNull Button taskReject,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.arLayout = arLayout;
    this.buttonsLayout = buttonsLayout;
    this.cardView = cardView;
    this.circularProgressbar = circularProgressbar;
    this.dueDate = dueDate;
    this.progressText = progressText;
    this.progresslayout = progresslayout;
    this.taskAccept = taskAccept;
    this.taskName = taskName;
    this.taskReject = taskReject;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Returns a detached item. The caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ListTaskActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTaskActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching happens separately,
    // so the returned view is always the item root. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.list_task_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order. Reordering the checks changes which ID is reported when
   * several views are missing.
   */
  @NonNull
  public static ListTaskActiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.arLayout;
      LinearLayout arLayout = ViewBindings.findChildViewById(rootView, id);
      if (arLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      RelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the card comes from a cast. A root of
      // another type throws ClassCastException, but only after arLayout and buttonsLayout were
      // found.
      CardView cardView = (CardView) rootView;

      id = R.id.circularProgressbar;
      ProgressBar circularProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressbar == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progresslayout;
      RelativeLayout progresslayout = ViewBindings.findChildViewById(rootView, id);
      if (progresslayout == null) {
        break missingId;
      }

      id = R.id.task_accept;
      Button taskAccept = ViewBindings.findChildViewById(rootView, id);
      if (taskAccept == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_reject;
      Button taskReject = ViewBindings.findChildViewById(rootView, id);
      if (taskReject == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new ListTaskActiveBinding((CardView) rootView, arLayout, buttonsLayout, cardView,
          circularProgressbar, dueDate, progressText, progresslayout, taskAccept, taskName,
          taskReject, textLayout);
    }
    // id still holds the last ID assigned, so the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
