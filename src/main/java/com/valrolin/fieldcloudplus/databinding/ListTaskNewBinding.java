package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * A view binding for the `list_task_new.xml` file. This binding is necessary for accessing the
 * layout's views in the code.
 */
public final class ListTaskNewBinding implements ViewBinding {
  /**
   * Root LinearLayout. The card is the separate child newCard, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A layout holding the accept and reject buttons.
   */
  @NonNull
  public final RelativeLayout buttonsLayout;

  /**
   * `newCard` is a `CardView` object representing a card for a new task.
   */
  @NonNull
  public final CardView newCard;

  /**
   * A button to accept a task.
   */
  @NonNull
  public final Button taskAccept;

  /**
   * A text view to display the dates of the task.
   */
  @NonNull
  public final TextView taskDates;

  /**
   * A text view to display the name of the task.
   */
  @NonNull
  public final TextView taskName;

  /**
   * A button to reject a task.
   */
  @NonNull
  public final Button taskReject;

  /**
   * A layout to contain the text of a task.
   */
  @NonNull
  public final LinearLayout textLayout;

  /**
   * Private, so instances come only from bind after all seven children are found.
   */
  private ListTaskNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonsLayout, @NonNull CardView newCard,
      @NonNull Button taskAccept, @NonNull TextView taskDates, @NonNull TextView taskName,
      @NonNull Button taskReject, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.newCard = newCard;
    this.taskAccept = taskAccept;
    this.taskDates = taskDates;
    this.taskName = taskName;
    this.taskReject = taskReject;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTaskNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. When attachToParent is true, the item is added
    // afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.list_task_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTaskNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Lookups follow this order, so the first missing ID in the sequence is the one reported.
    missingId: {
      id = R.id.buttons_layout;
      RelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.new_card;
      CardView newCard = ViewBindings.findChildViewById(rootView, id);
      if (newCard == null) {
        break missingId;
      }

      id = R.id.task_accept;
      Button taskAccept = ViewBindings.findChildViewById(rootView, id);
      if (taskAccept == null) {
        break missingId;
      }

      id = R.id.task_dates;
      TextView taskDates = ViewBindings.findChildViewById(rootView, id);
      if (taskDates == null) {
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

      // The root cast is done last, so a root that is not a LinearLayout throws ClassCastException
      // only after every child lookup succeeds.
      return new ListTaskNewBinding((LinearLayout) rootView, buttonsLayout, newCard, taskAccept,
          taskDates, taskName, taskReject, textLayout);
    }
    // id is left at the failing ID. If task_dates is absent, for example, the message names
    // R.id.task_dates.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
