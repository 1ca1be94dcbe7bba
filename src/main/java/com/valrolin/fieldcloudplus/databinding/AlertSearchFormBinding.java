/*
 * Holds typed references to the views of the alert_search_form layout, whose root is a
 * LinearLayout holding two buttons, a spinner and two TextInputLayout fields. Both inflate
 * overloads inflate the layout and pass its root to bind, which finds each child by id and builds
 * the binding only when all five are present. Callers that already have the view tree can call
 * bind directly. The fields are final and are set once by the private constructor, so an instance
 * keeps the views of the tree it was bound from.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.textfield.TextInputLayout;

public final class AlertSearchFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertCancel;

  @NonNull
  public final Button alertSearch;

  @NonNull
  public final Spinner alertSpinner;

  @NonNull
  public final TextInputLayout fromDate;

  @NonNull
  public final TextInputLayout toDate;

  private AlertSearchFormBinding(@NonNull LinearLayout rootView, @NonNull Button alertCancel,
      @NonNull Button alertSearch, @NonNull Spinner alertSpinner,
      @NonNull TextInputLayout fromDate, @NonNull TextInputLayout toDate) {
    this.rootView = rootView;
    this.alertCancel = alertCancel;
    this.alertSearch = alertSearch;
    this.alertSpinner = alertSpinner;
    this.fromDate = fromDate;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent still supplies layout
    // params for the root, and the add is done by hand below, so bind always gets the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.alert_search_form, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSearchFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so the id reported is the first missing
      // one in that order, not in layout order.
      id = R.id.alert_cancel;
      Button alertCancel = ViewBindings.findChildViewById(rootView, id);
      if (alertCancel == null) {
        break missingId;
      }

      id = R.id.alert_search;
      Button alertSearch = ViewBindings.findChildViewById(rootView, id);
      if (alertSearch == null) {
        break missingId;
      }

      id = R.id.alert_spinner;
      Spinner alertSpinner = ViewBindings.findChildViewById(rootView, id);
      if (alertSpinner == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextInputLayout fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextInputLayout toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a root that is not a LinearLayout would raise ClassCastException.
      return new AlertSearchFormBinding((LinearLayout) rootView, alertCancel, alertSearch,
          alertSpinner, fromDate, toDate);
    }
    // This is reached only through a break, so id holds the lookup that failed. For example, if
    // alert_cancel and alert_search resolve but alert_spinner is absent, the third break fires and
    // the message names <package>:id/alert_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
