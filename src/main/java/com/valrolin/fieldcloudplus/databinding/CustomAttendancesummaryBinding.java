/*
 * Binds the views of layout custom_attendancesummary to typed fields. Both inflate overloads end
 * in bind, which looks up five required children by id under the root and passes them to the
 * private constructor; bind can also be called on a root inflated elsewhere. The root must be a
 * RelativeLayout and is stored twice, as rootView and as listlayout. Any missing child stops bind
 * with an exception, so no instance is built with a null field.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomAttendancesummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listlayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout namel;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView role;

  @NonNull
  public final TextView status;

  private CustomAttendancesummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listlayout, @NonNull TextView name, @NonNull RelativeLayout namel,
      @NonNull TextView reason, @NonNull TextView role, @NonNull TextView status) {
    this.rootView = rootView;
    this.listlayout = listlayout;
    this.name = name;
    this.namel = namel;
    this.reason = reason;
    this.role = role;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAttendancesummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAttendancesummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's layout params
    // without attaching it; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.custom_attendancesummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root of another type throws ClassCastException first.
   * Example: if name and namel are found but reason is not, id still holds R.id.reason at the
   * break and the message names it.
   */
  @NonNull
  public static CustomAttendancesummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      RelativeLayout listlayout = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.namel;
      RelativeLayout namel = ViewBindings.findChildViewById(rootView, id);
      if (namel == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new CustomAttendancesummaryBinding((RelativeLayout) rootView, listlayout, name, namel,
          reason, role, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
