/*
 * Binds the content_addtimesheet layout, a RelativeLayout root holding text views, three edit
 * texts, three images, a submit button, a progress bar and inner layouts. The inflate overloads
 * create the root, optionally add it to a parent, and pass it to bind. bind finds fifteen children
 * by id in alphabetical order of field name and returns a binding only when every one is present;
 * otherwise it throws an exception naming the first id not found. contentAddtimesheet is filled
 * from the root itself, so it and rootView hold the same object.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentAddtimesheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activity;

  @NonNull
  public final ImageView activityimage;

  @NonNull
  public final RelativeLayout activitylayout;

  @NonNull
  public final ProgressBar addtimesheetprogressBar;

  /**
   * This is the same RelativeLayout as rootView; bind assigns it without a lookup.
   */
  @NonNull
  public final RelativeLayout contentAddtimesheet;

  @NonNull
  public final TextView date;

  @NonNull
  public final EditText details;

  @NonNull
  public final EditText from;

  @NonNull
  public final RelativeLayout fromlayout;

  @NonNull
  public final TextView fromtext;

  @NonNull
  public final ImageView rangeimage;

  /**
   * rangeimage2 has its own id, separate from rangeimage, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final ImageView rangeimage2;

  @NonNull
  public final Button submitbutton;

  @NonNull
  public final EditText to;

  @NonNull
  public final RelativeLayout tolayout;

  @NonNull
  public final TextView totext;

  /**
   * Private, so only bind constructs instances, after confirming each view is non-null.
   */
  private ContentAddtimesheetBinding(@NonNull RelativeLayout rootView, @NonNull TextView activity,
      @NonNull ImageView activityimage, @NonNull RelativeLayout activitylayout,
      @NonNull ProgressBar addtimesheetprogressBar, @NonNull RelativeLayout contentAddtimesheet,
      @NonNull TextView date, @NonNull EditText details, @NonNull EditText from,
      @NonNull RelativeLayout fromlayout, @NonNull TextView fromtext,
      @NonNull ImageView rangeimage, @NonNull ImageView rangeimage2, @NonNull Button submitbutton,
      @NonNull EditText to, @NonNull RelativeLayout tolayout, @NonNull TextView totext) {
    this.rootView = rootView;
    this.activity = activity;
    this.activityimage = activityimage;
    this.activitylayout = activitylayout;
    this.addtimesheetprogressBar = addtimesheetprogressBar;
    this.contentAddtimesheet = contentAddtimesheet;
    this.date = date;
    this.details = details;
    this.from = from;
    this.fromlayout = fromlayout;
    this.fromtext = fromtext;
    this.rangeimage = rangeimage;
    this.rangeimage2 = rangeimage2;
    this.submitbutton = submitbutton;
    this.to = to;
    this.tolayout = tolayout;
    this.totext = totext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddtimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddtimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params but returns
    // the root itself for bind. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.content_addtimesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddtimesheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Alphabetical order puts activity, activityimage, activitylayout and
      // addtimesheetprogressBar ahead of the root cast.
      id = R.id.activity;
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.activityimage;
      ImageView activityimage = ViewBindings.findChildViewById(rootView, id);
      if (activityimage == null) {
        break missingId;
      }

      id = R.id.activitylayout;
      RelativeLayout activitylayout = ViewBindings.findChildViewById(rootView, id);
      if (activitylayout == null) {
        break missingId;
      }

      id = R.id.addtimesheetprogressBar;
      ProgressBar addtimesheetprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (addtimesheetprogressBar == null) {
        break missingId;
      }

      // No id is set here. If the root is not a RelativeLayout, ClassCastException is thrown after
      // four children were found and before date is searched.
      RelativeLayout contentAddtimesheet = (RelativeLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details;
      EditText details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.from;
      EditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fromlayout;
      RelativeLayout fromlayout = ViewBindings.findChildViewById(rootView, id);
      if (fromlayout == null) {
        break missingId;
      }

      id = R.id.fromtext;
      TextView fromtext = ViewBindings.findChildViewById(rootView, id);
      if (fromtext == null) {
        break missingId;
      }

      id = R.id.rangeimage;
      ImageView rangeimage = ViewBindings.findChildViewById(rootView, id);
      if (rangeimage == null) {
        break missingId;
      }

      // A layout with rangeimage but no rangeimage2 breaks here, and the message names
      // rangeimage2.
      id = R.id.rangeimage2;
      ImageView rangeimage2 = ViewBindings.findChildViewById(rootView, id);
      if (rangeimage2 == null) {
        break missingId;
      }

      id = R.id.submitbutton;
      Button submitbutton = ViewBindings.findChildViewById(rootView, id);
      if (submitbutton == null) {
        break missingId;
      }

      id = R.id.to;
      EditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.tolayout;
      RelativeLayout tolayout = ViewBindings.findChildViewById(rootView, id);
      if (tolayout == null) {
        break missingId;
      }

      id = R.id.totext;
      TextView totext = ViewBindings.findChildViewById(rootView, id);
      if (totext == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned non-null. The repeated root cast
      // cannot fail after the earlier one.
      return new ContentAddtimesheetBinding((RelativeLayout) rootView, activity, activityimage,
          activitylayout, addtimesheetprogressBar, contentAddtimesheet, date, details, from,
          fromlayout, fromtext, rangeimage, rangeimage2, submitbutton, to, tolayout, totext);
    }
    // If everything through fromtext resolves but fromlayout is missing, the break at that lookup
    // leaves id at R.id.fromlayout, giving the message "Missing required view with ID:
    // <package>:id/fromlayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
