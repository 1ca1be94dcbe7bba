/*
 * Holds the content_workreportlist layout: a RelativeLayout root with four required children,
 * which are a TextView, a SwipeRefreshLayout, a ListView and a ProgressBar. Both inflate methods
 * build the view tree and pass it to bind. bind finds each child by ID and throws
 * NullPointerException naming the first one that is absent, so every field of a returned instance
 * is non-null. The root is stored both as rootView and as contentWorkreportlist.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentWorkreportlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by looking up an ID.
   */
  @NonNull
  public final RelativeLayout contentWorkreportlist;

  @NonNull
  public final TextView history;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ListView workreportlistview;

  @NonNull
  public final ProgressBar workreportprogressBar;

  private ContentWorkreportlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentWorkreportlist, @NonNull TextView history,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ListView workreportlistview,
      @NonNull ProgressBar workreportprogressBar) {
    this.rootView = rootView;
    this.contentWorkreportlist = contentWorkreportlist;
    this.history = history;
    this.swipeContainer = swipeContainer;
    this.workreportlistview = workreportlistview;
    this.workreportprogressBar = workreportprogressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWorkreportlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws NullPointerException once
   * inflation is done.
   */
  @NonNull
  public static ContentWorkreportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind always gets the layout's own
    // root even when the caller asks to attach it.
    View root = inflater.inflate(R.layout.content_workreportlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWorkreportlistBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // The cast comes before any lookup, so a root of another class fails with ClassCastException
    // before any missing child can be reported.
    RelativeLayout contentWorkreportlist = (RelativeLayout) rootView;
    id = R.id.history;
    TextView history = ViewBindings.findChildViewById(rootView, id);
    if (history == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // findChildViewById searches all descendants of the root, not only its direct children, so
    // nested views such as the list inside another container are still found.
    id = R.id.swipeContainer;
    SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
    if (swipeContainer == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.workreportlistview;
    ListView workreportlistview = ViewBindings.findChildViewById(rootView, id);
    if (workreportlistview == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.workreportprogressBar;
    ProgressBar workreportprogressBar = ViewBindings.findChildViewById(rootView, id);
    if (workreportprogressBar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This point is reached only when all four lookups succeed. The cast root goes into both the
    // rootView slot and the contentWorkreportlist slot.
    return new ContentWorkreportlistBinding((RelativeLayout) rootView, contentWorkreportlist,
        history, swipeContainer, workreportlistview, workreportprogressBar);
  }
}
