/*
 * Binds the content_atmlistactivity layout: a RelativeLayout root holding a ListView, a
 * ProgressBar and a TextView. inflate creates the root, optionally attaches it, and calls bind,
 * which looks up the three children by id and throws an exception naming the first one missing.
 * The contentAtmlistactivity field is the root itself, so it and rootView share one object.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentAtmlistactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView atmlist;

  @NonNull
  public final ProgressBar atmprogressBar;

  @NonNull
  public final RelativeLayout contentAtmlistactivity;

  @NonNull
  public final TextView nohistory;

  private ContentAtmlistactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView atmlist, @NonNull ProgressBar atmprogressBar,
      @NonNull RelativeLayout contentAtmlistactivity, @NonNull TextView nohistory) {
    this.rootView = rootView;
    this.atmlist = atmlist;
    this.atmprogressBar = atmprogressBar;
    this.contentAtmlistactivity = contentAtmlistactivity;
    this.nohistory = nohistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAtmlistactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAtmlistactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent. Attaching
    // happens below, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_atmlistactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAtmlistactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups go atmlist, atmprogressBar, then nohistory, so the first absent one in that order
      // is the one reported.
      id = R.id.atmlist;
      ListView atmlist = ViewBindings.findChildViewById(rootView, id);
      if (atmlist == null) {
        break missingId;
      }

      id = R.id.atmprogressBar;
      ProgressBar atmprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (atmprogressBar == null) {
        break missingId;
      }

      // This field needs no lookup. The cast runs before nohistory is searched, so a root that is
      // not a RelativeLayout throws ClassCastException before that lookup.
      RelativeLayout contentAtmlistactivity = (RelativeLayout) rootView;

      id = R.id.nohistory;
      TextView nohistory = ViewBindings.findChildViewById(rootView, id);
      if (nohistory == null) {
        break missingId;
      }

      return new ContentAtmlistactivityBinding((RelativeLayout) rootView, atmlist, atmprogressBar,
          contentAtmlistactivity, nohistory);
    }
    // If atmlist and atmprogressBar resolve but nohistory is missing, id equals R.id.nohistory and
    // the message names <package>:id/nohistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
