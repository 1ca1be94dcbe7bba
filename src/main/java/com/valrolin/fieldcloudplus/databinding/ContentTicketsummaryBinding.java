/*
 * Binds the content_ticketsummary layout, whose RelativeLayout root contains a GridView, to typed
 * fields. inflate hands the inflated root to bind. bind stores the root twice, as rootView and
 * contentDashboard, and searches for gridview, throwing a NullPointerException with that ID's
 * resource name if it is absent.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentTicketsummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentDashboard;

  @NonNull
  public final GridView gridview;

  private ContentTicketsummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentDashboard, @NonNull GridView gridview) {
    this.rootView = rootView;
    this.contentDashboard = contentDashboard;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTicketsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTicketsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_ticketsummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTicketsummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, so it cannot trigger the break; a root that is
      // not a RelativeLayout throws a ClassCastException here.
      RelativeLayout contentDashboard = (RelativeLayout) rootView;

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      return new ContentTicketsummaryBinding((RelativeLayout) rootView, contentDashboard, gridview);
    }
    // Only the gridview lookup can fail, so id here is always R.id.gridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
