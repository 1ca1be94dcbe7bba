/*
 * Gives typed access to the views of the content_attendance layout, whose root is a
 * RelativeLayout. Either inflate overload inflates that layout and passes the root to bind, and
 * bind can also wrap a root that was inflated elsewhere. bind looks up each required child by ID
 * and throws if one is absent, so every field of a returned binding is non-null. All references
 * are final and set once in the private constructor, and the binding keeps no other state.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout attendancelayout;

  @NonNull
  public final ListView attendancelistview;

  @NonNull
  public final RelativeLayout contentAttendance;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateandtimelayout;

  @NonNull
  public final TextView history;

  @NonNull
  public final RelativeLayout historylayout;

  @NonNull
  public final Button in;

  @NonNull
  public final TextView indetails;

  @NonNull
  public final LinearLayout loginlayout;

  @NonNull
  public final Button out;

  @NonNull
  public final TextView outdetails;

  @NonNull
  public final TextView pull;

  @NonNull
  public final ImageView refreshicon;

  @NonNull
  public final RelativeLayout sublayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView time;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has succeeded.
   */
  private ContentAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout attendancelayout, @NonNull ListView attendancelistview,
      @NonNull RelativeLayout contentAttendance, @NonNull TextView date,
      @NonNull LinearLayout dateandtimelayout, @NonNull TextView history,
      @NonNull RelativeLayout historylayout, @NonNull Button in, @NonNull TextView indetails,
      @NonNull LinearLayout loginlayout, @NonNull Button out, @NonNull TextView outdetails,
      @NonNull TextView pull, @NonNull ImageView refreshicon, @NonNull RelativeLayout sublayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView time) {
    this.rootView = rootView;
    this.attendancelayout = attendancelayout;
    this.attendancelistview = attendancelistview;
    this.contentAttendance = contentAttendance;
    this.date = date;
    this.dateandtimelayout = dateandtimelayout;
    this.history = history;
    this.historylayout = historylayout;
    this.in = in;
    this.indetails = indetails;
    this.loginlayout = loginlayout;
    this.out = out;
    this.outdetails = outdetails;
    this.pull = pull;
    this.refreshicon = refreshicon;
    this.sublayout = sublayout;
    this.swipeContainer = swipeContainer;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attach, so the root gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout parameters
    // suited to parent while still returning the layout's own root. With true it would return
    // parent instead, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.content_attendance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAttendanceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A successful pass returns from inside this labelled block. Any failed lookup breaks out to
    // the throw below, which is the only code after the block.
    missingId: {
      id = R.id.attendancelayout;
      LinearLayout attendancelayout = ViewBindings.findChildViewById(rootView, id);
      if (attendancelayout == null) {
        break missingId;
      }

      id = R.id.attendancelistview;
      ListView attendancelistview = ViewBindings.findChildViewById(rootView, id);
      if (attendancelistview == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because the child search covers only
      // descendants. A view that is not a RelativeLayout makes this line throw ClassCastException.
      RelativeLayout contentAttendance = (RelativeLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateandtimelayout;
      LinearLayout dateandtimelayout = ViewBindings.findChildViewById(rootView, id);
      if (dateandtimelayout == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historylayout;
      RelativeLayout historylayout = ViewBindings.findChildViewById(rootView, id);
      if (historylayout == null) {
        break missingId;
      }

      id = R.id.in;
      Button in = ViewBindings.findChildViewById(rootView, id);
      if (in == null) {
        break missingId;
      }

      id = R.id.indetails;
      TextView indetails = ViewBindings.findChildViewById(rootView, id);
      if (indetails == null) {
        break missingId;
      }

      id = R.id.loginlayout;
      LinearLayout loginlayout = ViewBindings.findChildViewById(rootView, id);
      if (loginlayout == null) {
        break missingId;
      }

      id = R.id.out;
      Button out = ViewBindings.findChildViewById(rootView, id);
      if (out == null) {
        break missingId;
      }

      id = R.id.outdetails;
      TextView outdetails = ViewBindings.findChildViewById(rootView, id);
      if (outdetails == null) {
        break missingId;
      }

      id = R.id.pull;
      TextView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.refreshicon;
      ImageView refreshicon = ViewBindings.findChildViewById(rootView, id);
      if (refreshicon == null) {
        break missingId;
      }

      id = R.id.sublayout;
      RelativeLayout sublayout = ViewBindings.findChildViewById(rootView, id);
      if (sublayout == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups found their views. The root is passed twice, once
      // as the private root and once as contentAttendance.
      return new ContentAttendanceBinding((RelativeLayout) rootView, attendancelayout,
          attendancelistview, contentAttendance, date, dateandtimelayout, history, historylayout,
          in, indetails, loginlayout, out, outdetails, pull, refreshicon, sublayout, swipeContainer,
          time);
    }
    // Example: if both date and time are absent, the checks stop at date, so the message ends in
    // id/date and time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null means callers never see a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
