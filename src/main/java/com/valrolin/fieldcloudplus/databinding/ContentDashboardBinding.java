/*
 * Wraps the content_dashboard layout: under a RelativeLayout root, two GridViews, a RecyclerView,
 * a ProgressBar and a TextView are found by id, and the root is also exposed as contentDashboard.
 * Both inflate overloads inflate the layout and hand the root to bind. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first one absent. Only a
 * fully resolved set of views reaches the private constructor.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView attendancegridview;

  /**
   * Holds the root view itself, assigned without a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout contentDashboard;

  /**
   * A RecyclerView from the AndroidX library, unlike the framework GridView and ListView widgets
   * in these bindings.
   */
  @NonNull
  public final RecyclerView dashboardRecycle;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView3;

  private ContentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView attendancegridview, @NonNull RelativeLayout contentDashboard,
      @NonNull RecyclerView dashboardRecycle, @NonNull GridView gridview,
      @NonNull ProgressBar progressBar, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.attendancegridview = attendancegridview;
    this.contentDashboard = contentDashboard;
    this.dashboardRecycle = dashboardRecycle;
    this.gridview = gridview;
    this.progressBar = progressBar;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params because attach is false.
    // Attaching happens below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.content_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // A break out of this block carries the failing id in id, and the code after the block turns
    // it into the error.
    missingId: {
      id = R.id.attendancegridview;
      GridView attendancegridview = ViewBindings.findChildViewById(rootView, id);
      if (attendancegridview == null) {
        break missingId;
      }

      // The cast runs after attendancegridview is found. So a missing grid is reported before a
      // root of the wrong type, and a wrong root type throws ClassCastException before
      // dashboard_recycle is checked.
      RelativeLayout contentDashboard = (RelativeLayout) rootView;

      id = R.id.dashboard_recycle;
      RecyclerView dashboardRecycle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecycle == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      // The order is attendancegridview, dashboard_recycle, gridview, progressBar, textView3. If
      // gridview and textView3 are both missing, only gridview is reported.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentDashboard.
      return new ContentDashboardBinding((RelativeLayout) rootView, attendancegridview,
          contentDashboard, dashboardRecycle, gridview, progressBar, textView3);
    }
    // For example, if only textView3 is absent, id equals R.id.textView3, and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
