/*
 * Wraps the content_combination_list layout as typed fields: a ListView, a TextView and a
 * ProgressBar found by id, plus the root RelativeLayout exposed a second time under its own field.
 * inflate produces the root and defers to bind. bind checks the children in order and throws on
 * the first one it cannot find. getRoot and contentCategoryList return the same object.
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

public final class ContentCombinationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView categorylist;

  /**
   * Holds the same object as rootView, because bind assigns the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout contentCategoryList;

  @NonNull
  public final TextView nohistory;

  @NonNull
  public final ProgressBar progressBar;

  private ContentCombinationListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView categorylist, @NonNull RelativeLayout contentCategoryList,
      @NonNull TextView nohistory, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.categorylist = categorylist;
    this.contentCategoryList = contentCategoryList;
    this.nohistory = nohistory;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCombinationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCombinationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps attachment under the flag below. A true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_combination_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCombinationListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // A break jumps past the return, to the code after this block, with id still naming the lookup
    // that failed.
    missingId: {
      id = R.id.categorylist;
      ListView categorylist = ViewBindings.findChildViewById(rootView, id);
      if (categorylist == null) {
        break missingId;
      }

      // No lookup happens here, so this field can never be the reported missing view. The cast
      // runs after categorylist is found, so a missing categorylist is reported before a wrongly
      // typed root.
      RelativeLayout contentCategoryList = (RelativeLayout) rootView;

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

      // The same root appears twice: once as rootView for getRoot and once as contentCategoryList.
      return new ContentCombinationListBinding((RelativeLayout) rootView, categorylist,
          contentCategoryList, nohistory, progressBar);
    }
    // For example, if progressBar alone is absent, id is R.id.progressBar, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
