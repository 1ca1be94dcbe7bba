/*
 * Wraps the issues-list layout, R.layout.content_issueslist, exposing its list view and result
 * text beside the root LinearLayout. inflate creates the views and passes the root to bind. bind
 * looks up both children and either returns a binding with both fields set or throws a
 * NullPointerException that names the missing id.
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

public final class ContentIssueslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView issueslistview;

  @NonNull
  public final TextView result;

  private ContentIssueslistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView issueslistview, @NonNull TextView result) {
    this.rootView = rootView;
    this.issueslistview = issueslistview;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentIssueslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentIssueslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, not the parent. bind relies on
    // that, because it casts and searches this layout's root.
    View root = inflater.inflate(R.layout.content_issueslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentIssueslistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by id.
    int id;
    missingId: {
      // id is assigned just before each lookup. For example, if the list is present but result is
      // absent, id still equals R.id.result at the throw.
      id = R.id.issueslistview;
      ListView issueslistview = ViewBindings.findChildViewById(rootView, id);
      if (issueslistview == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ContentIssueslistBinding((LinearLayout) rootView, issueslistview, result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
