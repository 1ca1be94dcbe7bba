/*
 * Gives typed access to the views of the content_timesheet layout, whose root must be a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind casts the root, then
 * finds seven child views by ID in name order and throws a NullPointerException naming the first
 * one it cannot find. Only when all seven exist does bind call the private constructor.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentTimesheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * contentTimesheet and rootView refer to the same object, because bind takes it from the root
   * cast and not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout contentTimesheet;

  @NonNull
  public final TextView history;

  @NonNull
  public final RelativeLayout listlayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView pull;

  @NonNull
  public final ImageView refreshicon;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ListView timesheetlistview;

  private ContentTimesheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentTimesheet, @NonNull TextView history,
      @NonNull RelativeLayout listlayout, @NonNull ProgressBar progressBar, @NonNull TextView pull,
      @NonNull ImageView refreshicon, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ListView timesheetlistview) {
    this.rootView = rootView;
    this.contentTimesheet = contentTimesheet;
    this.history = history;
    this.listlayout = listlayout;
    this.progressBar = progressBar;
    this.pull = pull;
    this.refreshicon = refreshicon;
    this.swipeContainer = swipeContainer;
    this.timesheetlistview = timesheetlistview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. Attaching is done with addView so
    // that bind gets the layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_timesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTimesheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails at once with
      // ClassCastException, before the missing-ID path can run.
      RelativeLayout contentTimesheet = (RelativeLayout) rootView;

      // Each lookup sets id first, so after a null result the break leaves id naming that view.
      // For example, if history and listlayout exist but progressBar does not, id ends as
      // R.id.progressBar and pull and the later views are never searched.
      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.listlayout;
      RelativeLayout listlayout = ViewBindings.findChildViewById(rootView, id);
      if (listlayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // bind only stores this reference; no listener or state is set on it or on any other view
      // here.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.timesheetlistview;
      ListView timesheetlistview = ViewBindings.findChildViewById(rootView, id);
      if (timesheetlistview == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object that was already cast at the start of
      // the block, so this cast cannot fail.
      return new ContentTimesheetBinding((RelativeLayout) rootView, contentTimesheet, history,
          listlayout, progressBar, pull, refreshicon, swipeContainer, timesheetlistview);
    }
    // Reached only through a break. The resource name of id makes the message end in, for example,
    // id/timesheetlistview when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
