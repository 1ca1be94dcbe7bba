/*
 * Wraps the views of the content_category_list layout (a RelativeLayout root holding a ListView, a
 * TextView and a ProgressBar) as typed final fields. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each child by resource id and builds an instance only when
 * all three are found; otherwise it throws, and no instance exists. Callers then reach the
 * inflated tree through getRoot.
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

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * and belongs to the same inflated tree.
 */
public final class ContentCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView categorylist;

  @NonNull
  public final TextView nohistory;

  @NonNull
  public final ProgressBar progressBar;

  private ContentCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView categorylist, @NonNull TextView nohistory,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.categorylist = categorylist;
    this.nohistory = nohistory;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so here it only supplies layout params;
    // attaching happens below. A true attachToParent therefore needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.content_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCategoryListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id being sought. Reaching the return skips that path.
    missingId: {
      id = R.id.categorylist;
      ListView categorylist = ViewBindings.findChildViewById(rootView, id);
      if (categorylist == null) {
        break missingId;
      }

      id = R.id.nohistory;
      TextView nohistory = ViewBindings.findChildViewById(rootView, id);
      if (nohistory == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If the given root is not a RelativeLayout, this cast throws ClassCastException, even
      // though all children were found.
      return new ContentCategoryListBinding((RelativeLayout) rootView, categorylist, nohistory,
          progressBar);
    }
    // For example, if categorylist is found but nohistory is not, id is R.id.nohistory at this
    // point, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
