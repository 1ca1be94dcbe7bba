/*
 * Binds the custom_leaveactivity_filter layout, exposing its RelativeLayout root and eight
 * descendants as final fields: two buttons, a linear layout, two spinners and three text views.
 * Both inflate overloads end in bind, which checks the ids in a fixed order and constructs the
 * object only if all are found, otherwise throwing with the first missing id. Listeners and
 * spinner contents are not set here; callers work with the returned fields.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomLeaveactivityFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final LinearLayout buttonslayout;

  @NonNull
  public final Button cancel;

  /**
   * Holds the root itself rather than a looked-up child; getRoot returns the same object.
   */
  @NonNull
  public final RelativeLayout contentLeaveactivity;

  @NonNull
  public final TextView filtertask;

  @NonNull
  public final Spinner leavetype;

  @NonNull
  public final Spinner statustype;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  private CustomLeaveactivityFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button apply,
      @NonNull LinearLayout buttonslayout, @NonNull Button cancel,
      @NonNull RelativeLayout contentLeaveactivity, @NonNull TextView filtertask,
      @NonNull Spinner leavetype, @NonNull Spinner statustype, @NonNull TextView textView6,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.apply = apply;
    this.buttonslayout = buttonslayout;
    this.cancel = cancel;
    this.contentLeaveactivity = contentLeaveactivity;
    this.filtertask = filtertask;
    this.leavetype = leavetype;
    this.statustype = statustype;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLeaveactivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view stays detached and the XML layout params of its root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLeaveactivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so root is the layout and not the parent; the manual addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_leaveactivity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLeaveactivityFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.apply;
      // Generic lookup: a view with this id that is not a Button throws ClassCastException at this
      // assignment instead of breaking out.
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

      // Taken after three lookups, so a missing apply, buttonslayout or cancel is reported before
      // a wrong root type surfaces as ClassCastException.
      RelativeLayout contentLeaveactivity = (RelativeLayout) rootView;

      id = R.id.filtertask;
      TextView filtertask = ViewBindings.findChildViewById(rootView, id);
      if (filtertask == null) {
        break missingId;
      }

      id = R.id.leavetype;
      // A Spinner with this id is required; a missing one ends binding through the break below
      // rather than leaving a null field.
      Spinner leavetype = ViewBindings.findChildViewById(rootView, id);
      if (leavetype == null) {
        break missingId;
      }

      id = R.id.statustype;
      Spinner statustype = ViewBindings.findChildViewById(rootView, id);
      if (statustype == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new CustomLeaveactivityFilterBinding((RelativeLayout) rootView, apply, buttonslayout,
          cancel, contentLeaveactivity, filtertask, leavetype, statustype, textView6, textView7);
    }
    // id still holds the lookup that broke out; with leavetype and textView7 both absent, the
    // message names leavetype because it comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
