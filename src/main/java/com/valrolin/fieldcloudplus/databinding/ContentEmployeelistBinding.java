/*
 * Wraps the employee-list layout. inflate builds the view tree from R.layout.content_employeelist
 * and hands its root to bind, which finds the list view and the result text and stores them in
 * final fields along with the root. Whether callers inflate fresh views or bind a tree they
 * already have, a missing child ends in a NullPointerException, so a binding with null fields is
 * never returned.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentEmployeelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView preventivelistview;

  @NonNull
  public final TextView result;

  private ContentEmployeelistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView preventivelistview, @NonNull TextView result) {
    this.rootView = rootView;
    this.preventivelistview = preventivelistview;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEmployeelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEmployeelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root and not the parent;
    // bind must receive this layout's root, and attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.content_employeelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEmployeelistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      // For example, with no result view, id equals R.id.result when the exception is built.
      id = R.id.preventivelistview;
      ListView preventivelistview = ViewBindings.findChildViewById(rootView, id);
      if (preventivelistview == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ContentEmployeelistBinding((LinearLayout) rootView, preventivelistview, result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
