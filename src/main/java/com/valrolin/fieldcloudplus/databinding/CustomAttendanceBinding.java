/*
 * Holds the custom_attendance layout, a LinearLayout root with four required TextViews. Both
 * inflate methods build the tree and pass it to bind. bind finds each TextView by ID and throws
 * NullPointerException naming the first one absent, so every field of a returned instance is
 * non-null. The root is stored both as rootView and as attendancelistlayout.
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

public final class CustomAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout attendancelistlayout;

  @NonNull
  public final TextView datevalue;

  @NonNull
  public final TextView placevalue;

  @NonNull
  public final TextView statusvalue;

  @NonNull
  public final TextView timevalue;

  private CustomAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attendancelistlayout, @NonNull TextView datevalue,
      @NonNull TextView placevalue, @NonNull TextView statusvalue, @NonNull TextView timevalue) {
    this.rootView = rootView;
    this.attendancelistlayout = attendancelistlayout;
    this.datevalue = datevalue;
    this.placevalue = placevalue;
    this.statusvalue = statusvalue;
    this.timevalue = timevalue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView on a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static CustomAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind always receives the LinearLayout
    // root of this layout.
    View root = inflater.inflate(R.layout.custom_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAttendanceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The cast runs first and is not covered by the break path, so a root of another class fails
      // with ClassCastException before any TextView is checked.
      LinearLayout attendancelistlayout = (LinearLayout) rootView;
      id = R.id.datevalue;
      TextView datevalue = ViewBindings.findChildViewById(rootView, id);
      if (datevalue == null) {
        break missingId;
      }

      id = R.id.placevalue;
      TextView placevalue = ViewBindings.findChildViewById(rootView, id);
      if (placevalue == null) {
        break missingId;
      }

      id = R.id.statusvalue;
      TextView statusvalue = ViewBindings.findChildViewById(rootView, id);
      if (statusvalue == null) {
        break missingId;
      }

      // timevalue is checked last, so its ID appears in the error only when the other three were
      // all found.
      id = R.id.timevalue;
      TextView timevalue = ViewBindings.findChildViewById(rootView, id);
      if (timevalue == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot, so rootView and attendancelistlayout are one
      // object.
      return new CustomAttendanceBinding((LinearLayout) rootView, attendancelistlayout, datevalue,
          placevalue, statusvalue, timevalue);
    }
    // Runs only after a break, converting the ID still held in id, for example R.id.placevalue,
    // into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
