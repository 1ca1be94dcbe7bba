/*
 * Binds a task-management item whose root is a LinearLayout: inflate builds the views from the
 * layout resource, and bind resolves eight required children into final fields: two ImageView
 * children, two button containers, a card, two text views and a text container. The constructor is
 * private and called only from bind after every lookup succeeded, so every field is non-null once
 * an instance exists. If a child is missing, bind throws a NullPointerException naming it, so
 * callers get either a full binding or none.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * A view binding for the `list_task_management.xml` layout file. This binding is responsible
 * for binding the layout file to a Java UI.
 */
public final class ListTaskManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView button1;

  @NonNull
  public final ImageView button2;

  /**
   * buttonLayout and buttonsLayout are separate IDs and views of different types, a LinearLayout
   * and a RelativeLayout.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RelativeLayout buttonsLayout;

  /**
   * Unlike the activity and milestone bindings, this card is a child looked up by ID, not the
   * root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView secondText;

  /**
   * A text view to display the task name.
   */
  @NonNull
  public final TextView taskName;

  @NonNull
  public final LinearLayout textLayout;

  private ListTaskManagementBinding(@NonNull LinearLayout rootView, @NonNull ImageView button1,
      @NonNull ImageView button2, @NonNull LinearLayout buttonLayout,
      @NonNull RelativeLayout buttonsLayout, @NonNull CardView cardView,
      @NonNull TextView secondText, @NonNull TextView taskName, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonLayout = buttonLayout;
    this.buttonsLayout = buttonsLayout;
    this.cardView = cardView;
    this.secondText = secondText;
    this.taskName = taskName;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTaskManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTaskManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off, so the parent only supplies layout params; addView below attaches
    // the view when asked, and parent must then not be null or addView throws.
    View root = inflater.inflate(R.layout.list_task_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTaskManagementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Each step sets id before its lookup; e.g. with button1 and button2 present but buttonLayout
    // absent, the break leaves id equal to R.id.buttonLayout, and no later child is searched.
    missingId: {
      id = R.id.button1;
      ImageView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      ImageView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      RelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException only once every child was found.
      return new ListTaskManagementBinding((LinearLayout) rootView, button1, button2, buttonLayout,
          buttonsLayout, cardView, secondText, taskName, textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
