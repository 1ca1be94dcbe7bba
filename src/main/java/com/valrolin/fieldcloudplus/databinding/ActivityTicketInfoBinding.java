/*
 * Inflates or wraps the activity_ticket_info layout and keeps typed references to a details
 * LinearLayout, a ProgressBar and a Material TabLayout. The inflate overloads create the tree and
 * hand its root to bind. bind looks up the three ids in order and constructs the binding only when
 * all are present. Otherwise it throws, naming the first absent id.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTicketInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the Material components TabLayout, so the layout must declare that class under this
   * id, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ActivityTicketInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout detailsLayout, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.progressBar = progressBar;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, not parent, so bind works on the right
    // view.
    View root = inflater.inflate(R.layout.activity_ticket_info, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before every lookup, so the thrown message names the first absent view in the
   * order detailsLayout, progressBar, tablayout. Views after it are not searched.
   */
  @NonNull
  public static ActivityTicketInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // A null result means no descendant of the root has this id.
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityTicketInfoBinding((CoordinatorLayout) rootView, detailsLayout,
          progressBar, tablayout);
    }
    // Converts the absent id into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
