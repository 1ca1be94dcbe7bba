/*
 * Gives typed access to the views of the content_addexpense layout: a RelativeLayout root with
 * text fields, two spinners, two buttons, images, a progress bar and inner layouts. The inflate
 * overloads inflate the layout, optionally attach it, and call bind. bind resolves eighteen
 * children by id in alphabetical order of field name and builds the binding only when all are
 * present. The field contentAddexpense is never looked up; bind sets it to the root, so it and
 * rootView refer to the same object. Every field is final, and the only way to get an instance is
 * through bind.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentAddexpenseBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout completelayout;

  /**
   * This is the same object as rootView under a public name; bind assigns it from the root, not
   * from a lookup.
   */
  @NonNull
  public final RelativeLayout contentAddexpense;

  @NonNull
  public final EditText description;

  @NonNull
  public final EditText distance;

  @NonNull
  public final Spinner expensetype;

  @NonNull
  public final EditText from;

  @NonNull
  public final RelativeLayout imagelayout;

  @NonNull
  public final TextView imagetext;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final EditText location;

  @NonNull
  public final Button ok;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ImageView snapshot;

  @NonNull
  public final Spinner ticketnumber;

  @NonNull
  public final ProgressBar ticketprogressBar;

  @NonNull
  public final EditText to;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself does no checks.
   */
  private ContentAddexpenseBinding(@NonNull RelativeLayout rootView, @NonNull EditText amount,
      @NonNull ImageView cameraButton, @NonNull Button cancel,
      @NonNull RelativeLayout completelayout, @NonNull RelativeLayout contentAddexpense,
      @NonNull EditText description, @NonNull EditText distance, @NonNull Spinner expensetype,
      @NonNull EditText from, @NonNull RelativeLayout imagelayout, @NonNull TextView imagetext,
      @NonNull LinearLayout linear, @NonNull EditText location, @NonNull Button ok,
      @NonNull ScrollView scroll, @NonNull ImageView snapshot, @NonNull Spinner ticketnumber,
      @NonNull ProgressBar ticketprogressBar, @NonNull EditText to) {
    this.rootView = rootView;
    this.amount = amount;
    this.cameraButton = cameraButton;
    this.cancel = cancel;
    this.completelayout = completelayout;
    this.contentAddexpense = contentAddexpense;
    this.description = description;
    this.distance = distance;
    this.expensetype = expensetype;
    this.from = from;
    this.imagelayout = imagelayout;
    this.imagetext = imagetext;
    this.linear = linear;
    this.location = location;
    this.ok = ok;
    this.scroll = scroll;
    this.snapshot = snapshot;
    this.ticketnumber = ticketnumber;
    this.ticketprogressBar = ticketprogressBar;
    this.to = to;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddexpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddexpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.content_addexpense, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddexpenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The order is alphabetical by field name: amount, cameraButton, cancel, completelayout,
      // then description onward. That order decides which id is named when several views are
      // missing.
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cameraButton;
      ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.completelayout;
      RelativeLayout completelayout = ViewBindings.findChildViewById(rootView, id);
      if (completelayout == null) {
        break missingId;
      }

      // This cast runs after amount through completelayout are found but before description is
      // searched. A root that is not a RelativeLayout throws ClassCastException here, not the
      // missing-view exception.
      RelativeLayout contentAddexpense = (RelativeLayout) rootView;

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.distance;
      EditText distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.expensetype;
      Spinner expensetype = ViewBindings.findChildViewById(rootView, id);
      if (expensetype == null) {
        break missingId;
      }

      id = R.id.from;
      EditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.imagelayout;
      RelativeLayout imagelayout = ViewBindings.findChildViewById(rootView, id);
      if (imagelayout == null) {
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

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.snapshot;
      ImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.ticketnumber;
      Spinner ticketnumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketnumber == null) {
        break missingId;
      }

      id = R.id.ticketprogressBar;
      ProgressBar ticketprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketprogressBar == null) {
        break missingId;
      }

      id = R.id.to;
      EditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast here repeats the one above
      // and cannot fail at this point.
      return new ContentAddexpenseBinding((RelativeLayout) rootView, amount, cameraButton, cancel,
          completelayout, contentAddexpense, description, distance, expensetype, from, imagelayout,
          imagetext, linear, location, ok, scroll, snapshot, ticketnumber, ticketprogressBar, to);
    }
    // With every view up to ok present but scroll absent, the break after the scroll lookup leaves
    // id at R.id.scroll. The message then names <package>:id/scroll, even if snapshot or later
    // views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, and its message is the fixed prefix joined to the
    // resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
