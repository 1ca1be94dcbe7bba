/*
 * Holds typed references to the views of the content_showexpense layout: a RelativeLayout root
 * containing EditText inputs, TextView labels, a ProgressBar, an ImageView and a LinearLayout.
 * Both inflate overloads turn the layout resource into a view tree and pass it to bind. bind looks
 * up each required child by id and either builds the holder or throws, naming the first id it
 * failed to find. The constructor is private, so instances come only from these static methods.
 * getRoot hands back the tree for placing on screen, and every field stays fixed once bind
 * succeeds.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Every public field is non-null after construction, because bind returns no instance while any
 * looked-up view is absent.
 */
public final class ContentShowexpenseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Amounttext;

  @NonNull
  public final EditText amount;

  /**
   * This is the root object itself rather than a child: bind casts the root instead of searching
   * for it, so this field and getRoot refer to the same view.
   */
  @NonNull
  public final RelativeLayout contentShowexpense;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptiontext;

  @NonNull
  public final EditText distance;

  @NonNull
  public final TextView distancetext;

  @NonNull
  public final ProgressBar expenseprogressBar;

  @NonNull
  public final TextView expensetype;

  @NonNull
  public final EditText from;

  @NonNull
  public final TextView fromlocationtext;

  @NonNull
  public final TextView imagetext;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final EditText location;

  @NonNull
  public final TextView locationtext;

  @NonNull
  public final ImageView snapshot;

  @NonNull
  public final TextView ticketnumber;

  @NonNull
  public final EditText to;

  @NonNull
  public final TextView tolocationtext;

  /**
   * Only assigns fields. Many parameters share a type (TextView, EditText), so a swapped argument
   * in bind would still compile but would attach a view to the wrong field.
   */
  private ContentShowexpenseBinding(@NonNull RelativeLayout rootView, @NonNull TextView Amounttext,
      @NonNull EditText amount, @NonNull RelativeLayout contentShowexpense,
      @NonNull EditText description, @NonNull TextView descriptiontext, @NonNull EditText distance,
      @NonNull TextView distancetext, @NonNull ProgressBar expenseprogressBar,
      @NonNull TextView expensetype, @NonNull EditText from, @NonNull TextView fromlocationtext,
      @NonNull TextView imagetext, @NonNull LinearLayout linear, @NonNull EditText location,
      @NonNull TextView locationtext, @NonNull ImageView snapshot,
      @NonNull TextView ticketnumber, @NonNull EditText to, @NonNull TextView tolocationtext) {
    this.rootView = rootView;
    this.Amounttext = Amounttext;
    this.amount = amount;
    this.contentShowexpense = contentShowexpense;
    this.description = description;
    this.descriptiontext = descriptiontext;
    this.distance = distance;
    this.distancetext = distancetext;
    this.expenseprogressBar = expenseprogressBar;
    this.expensetype = expensetype;
    this.from = from;
    this.fromlocationtext = fromlocationtext;
    this.imagetext = imagetext;
    this.linear = linear;
    this.location = location;
    this.locationtext = locationtext;
    this.snapshot = snapshot;
    this.ticketnumber = ticketnumber;
    this.to = to;
    this.tolocationtext = tolocationtext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call; it is the view passed to bind.
    return rootView;
  }

  @NonNull
  public static ContentShowexpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the root element of the
    // layout, and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShowexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, using parent only to resolve layout params.
    // Attaching separately through addView keeps root as the inflated view, because inflate with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.content_showexpense, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShowexpenseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // not found. For example, if description is absent, id still equals R.id.description and the
    // exception names that resource.
    missingId: {
      id = R.id.Amounttext;
      // Lookups run in a fixed order and stop at the first failure, so at most one missing id is
      // ever reported.
      TextView Amounttext = ViewBindings.findChildViewById(rootView, id);
      if (Amounttext == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // If the bound view is not a RelativeLayout, this cast throws ClassCastException rather than
      // the missing-view error below.
      RelativeLayout contentShowexpense = (RelativeLayout) rootView;

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptiontext;
      TextView descriptiontext = ViewBindings.findChildViewById(rootView, id);
      if (descriptiontext == null) {
        break missingId;
      }

      id = R.id.distance;
      EditText distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distancetext;
      TextView distancetext = ViewBindings.findChildViewById(rootView, id);
      if (distancetext == null) {
        break missingId;
      }

      id = R.id.expenseprogressBar;
      ProgressBar expenseprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (expenseprogressBar == null) {
        break missingId;
      }

      id = R.id.expensetype;
      TextView expensetype = ViewBindings.findChildViewById(rootView, id);
      if (expensetype == null) {
        break missingId;
      }

      id = R.id.from;
      EditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fromlocationtext;
      TextView fromlocationtext = ViewBindings.findChildViewById(rootView, id);
      if (fromlocationtext == null) {
        break missingId;
      }

      id = R.id.imagetext;
      TextView imagetext = ViewBindings.findChildViewById(rootView, id);
      if (imagetext == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.location;
      EditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationtext;
      TextView locationtext = ViewBindings.findChildViewById(rootView, id);
      if (locationtext == null) {
        break missingId;
      }

      id = R.id.snapshot;
      ImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.ticketnumber;
      TextView ticketnumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketnumber == null) {
        break missingId;
      }

      id = R.id.to;
      EditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.tolocationtext;
      TextView tolocationtext = ViewBindings.findChildViewById(rootView, id);
      if (tolocationtext == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The root is passed twice, once as rootView
      // and once as contentShowexpense.
      return new ContentShowexpenseBinding((RelativeLayout) rootView, Amounttext, amount,
          contentShowexpense, description, descriptiontext, distance, distancetext,
          expenseprogressBar, expensetype, from, fromlocationtext, imagetext, linear, location,
          locationtext, snapshot, ticketnumber, to, tolocationtext);
    }
    // Converts the numeric id into its resource name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated tree lacks a view that this holder requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
