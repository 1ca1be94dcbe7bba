/*
 * Holds typed references for the custom_timesheet_filter layout: from and to date fields, each
 * with a calendar icon and a label, a heading text, and apply and cancel buttons inside a button
 * row. Both inflate overloads end in bind. bind finds the ten required children by id and fails
 * with the resource name of the first one missing. contentTimesheet is the root cast to
 * RelativeLayout rather than a looked-up child.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomTimesheetFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final LinearLayout buttonslayout;

  @NonNull
  public final Button cancel;

  /**
   * Not a child: bind stores the root view here.
   */
  @NonNull
  public final RelativeLayout contentTimesheet;

  @NonNull
  public final TextView filtertask;

  @NonNull
  public final ImageView fromcalender;

  /**
   * Typed as EditText, so if the view with this id is some other TextView the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText fromcalendervalue;

  @NonNull
  public final TextView fromtext;

  @NonNull
  public final ImageView tocalender;

  @NonNull
  public final EditText tocalendervalue;

  @NonNull
  public final TextView totext;

  private CustomTimesheetFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button apply,
      @NonNull LinearLayout buttonslayout, @NonNull Button cancel,
      @NonNull RelativeLayout contentTimesheet, @NonNull TextView filtertask,
      @NonNull ImageView fromcalender, @NonNull EditText fromcalendervalue,
      @NonNull TextView fromtext, @NonNull ImageView tocalender, @NonNull EditText tocalendervalue,
      @NonNull TextView totext) {
    this.rootView = rootView;
    this.apply = apply;
    this.buttonslayout = buttonslayout;
    this.cancel = cancel;
    this.contentTimesheet = contentTimesheet;
    this.filtertask = filtertask;
    this.fromcalender = fromcalender;
    this.fromcalendervalue = fromcalendervalue;
    this.fromtext = fromtext;
    this.tocalender = tocalender;
    this.tocalendervalue = tocalendervalue;
    this.totext = totext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimesheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimesheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which assumes a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_timesheet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimesheetFilterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Lookups run in field order. apply, buttonslayout and cancel are checked before the root
    // cast, so a missing button is reported even when the root type is also wrong.
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.buttonslayout;
      LinearLayout buttonslayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonslayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      RelativeLayout contentTimesheet = (RelativeLayout) rootView;

      id = R.id.filtertask;
      TextView filtertask = ViewBindings.findChildViewById(rootView, id);
      if (filtertask == null) {
        break missingId;
      }

      id = R.id.fromcalender;
      ImageView fromcalender = ViewBindings.findChildViewById(rootView, id);
      if (fromcalender == null) {
        break missingId;
      }

      id = R.id.fromcalendervalue;
      EditText fromcalendervalue = ViewBindings.findChildViewById(rootView, id);
      if (fromcalendervalue == null) {
        break missingId;
      }

      id = R.id.fromtext;
      TextView fromtext = ViewBindings.findChildViewById(rootView, id);
      if (fromtext == null) {
        break missingId;
      }

      id = R.id.tocalender;
      ImageView tocalender = ViewBindings.findChildViewById(rootView, id);
      if (tocalender == null) {
        break missingId;
      }

      id = R.id.tocalendervalue;
      EditText tocalendervalue = ViewBindings.findChildViewById(rootView, id);
      if (tocalendervalue == null) {
        break missingId;
      }

      id = R.id.totext;
      TextView totext = ViewBindings.findChildViewById(rootView, id);
      if (totext == null) {
        break missingId;
      }

      // Every field is non-null here because each lookup above passed its check.
      return new CustomTimesheetFilterBinding((RelativeLayout) rootView, apply, buttonslayout,
          cancel, contentTimesheet, filtertask, fromcalender, fromcalendervalue, fromtext,
          tocalender, tocalendervalue, totext);
    }
    // Reached only by a break; id holds the failed lookup, which becomes a package:type/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
