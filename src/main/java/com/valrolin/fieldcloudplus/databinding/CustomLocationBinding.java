/*
 * Inflates the custom_location layout and keeps typed references to its LinearLayout root and four
 * text views, so callers avoid repeated lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind resolves each child by id and passes them to the private
 * constructor. A failed lookup ends in an exception rather than a binding with null fields. Every
 * reference is final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkin;

  @NonNull
  public final TextView checkinlocation;

  @NonNull
  public final TextView locationdatevalue;

  /**
   * Same object as the root, because bind passes the cast root view into this field as well.
   */
  @NonNull
  public final LinearLayout locationmainlayout;

  @NonNull
  public final TextView locationtimevalue;

  private CustomLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView checkin,
      @NonNull TextView checkinlocation, @NonNull TextView locationdatevalue,
      @NonNull LinearLayout locationmainlayout, @NonNull TextView locationtimevalue) {
    this.rootView = rootView;
    this.checkin = checkin;
    this.checkinlocation = checkinlocation;
    this.locationdatevalue = locationdatevalue;
    this.locationmainlayout = locationmainlayout;
    this.locationtimevalue = locationtimevalue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to generate layout parameters from, so the
    // root's own layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.custom_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLocationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order, so when several views are missing only the first one is
    // reported.
    missingId: {
      id = R.id.checkin;
      TextView checkin = ViewBindings.findChildViewById(rootView, id);
      if (checkin == null) {
        break missingId;
      }

      id = R.id.checkinlocation;
      TextView checkinlocation = ViewBindings.findChildViewById(rootView, id);
      if (checkinlocation == null) {
        break missingId;
      }

      id = R.id.locationdatevalue;
      TextView locationdatevalue = ViewBindings.findChildViewById(rootView, id);
      if (locationdatevalue == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // the first three lookups succeed.
      LinearLayout locationmainlayout = (LinearLayout) rootView;

      id = R.id.locationtimevalue;
      TextView locationtimevalue = ViewBindings.findChildViewById(rootView, id);
      if (locationtimevalue == null) {
        break missingId;
      }

      return new CustomLocationBinding((LinearLayout) rootView, checkin, checkinlocation,
          locationdatevalue, locationmainlayout, locationtimevalue);
    }
    // id still holds the last id tried, so the message names the view that failed, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
