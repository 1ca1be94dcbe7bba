/*
 * Binds the help-center layout from R.layout.content_helpcenter to a list view and a progress bar.
 * Its root RelativeLayout is also exposed as contentHelpcenter. inflate creates the tree and
 * passes the root to bind. bind casts the root first, then looks up the two children in order, and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ContentHelpcenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentHelpcenter;

  @NonNull
  public final ListView helpcenterlistview;

  @NonNull
  public final ProgressBar helpcenterprogressBar;

  private ContentHelpcenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentHelpcenter, @NonNull ListView helpcenterlistview,
      @NonNull ProgressBar helpcenterprogressBar) {
    this.rootView = rootView;
    this.contentHelpcenter = contentHelpcenter;
    this.helpcenterlistview = helpcenterlistview;
    this.helpcenterprogressBar = helpcenterprogressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHelpcenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHelpcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root, which is what bind needs.
    // Attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.content_helpcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHelpcenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by id.
    int id;
    missingId: {
      // The cast runs before id is first assigned, so a root of the wrong type fails with
      // ClassCastException and never reaches the missing-id message. This field and rootView are
      // the same object.
      RelativeLayout contentHelpcenter = (RelativeLayout) rootView;

      id = R.id.helpcenterlistview;
      ListView helpcenterlistview = ViewBindings.findChildViewById(rootView, id);
      if (helpcenterlistview == null) {
        break missingId;
      }

      id = R.id.helpcenterprogressBar;
      ProgressBar helpcenterprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (helpcenterprogressBar == null) {
        break missingId;
      }

      // Both views exist at this point, so every field of the new binding is non-null, as its
      // annotations promise.
      return new ContentHelpcenterBinding((RelativeLayout) rootView, contentHelpcenter,
          helpcenterlistview, helpcenterprogressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
