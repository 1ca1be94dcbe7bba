/*
 * Holds typed references to the progress bar and list view of R.layout.content_summary. Both
 * inflate overloads build that layout and hand its root to bind. bind looks up the two children in
 * order and either returns a populated instance or throws, naming the first missing id.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout contentSummary;

  @NonNull
  public final ProgressBar progressBarsummary;

  @NonNull
  public final ListView summmarylistview;

  private ContentSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentSummary, @NonNull ProgressBar progressBarsummary,
      @NonNull ListView summmarylistview) {
    this.rootView = rootView;
    this.contentSummary = contentSummary;
    this.progressBarsummary = progressBarsummary;
    this.summmarylistview = summmarylistview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the view passed to bind. Attaching, when
    // asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before the missing-view check can run.
      RelativeLayout contentSummary = (RelativeLayout) rootView;

      id = R.id.progressBarsummary;
      ProgressBar progressBarsummary = ViewBindings.findChildViewById(rootView, id);
      if (progressBarsummary == null) {
        break missingId;
      }

      id = R.id.summmarylistview;
      ListView summmarylistview = ViewBindings.findChildViewById(rootView, id);
      if (summmarylistview == null) {
        break missingId;
      }

      return new ContentSummaryBinding((RelativeLayout) rootView, contentSummary,
          progressBarsummary, summmarylistview);
    }
    // Reached only after a break, with id holding the lookup that returned null. For example, it
    // holds R.id.summmarylistview when the progress bar was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
