/*
 * Binds the activity_add_tag layout, a CoordinatorLayout root holding a ProgressBar, an EditText
 * and a Spinner, to typed fields. The inflate overloads create the tree and pass its root to bind,
 * which resolves progressBar, tagName and weightage in that order and throws on the first one it
 * cannot find.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityAddTagBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText tagName;

  @NonNull
  public final Spinner weightage;

  private ActivityAddTagBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull EditText tagName, @NonNull Spinner weightage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tagName = tagName;
    this.weightage = weightage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps root pointing at the layout's own CoordinatorLayout,
    // which bind needs; if attachment is requested, the addView call below does it instead.
    View root = inflater.inflate(R.layout.activity_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTagBinding bind(@NonNull View rootView) {
    // Because id is updated just before each lookup, a missing weightage after the other two were
    // found yields a message naming R.id.weightage.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tagName;
      EditText tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.weightage;
      Spinner weightage = ViewBindings.findChildViewById(rootView, id);
      if (weightage == null) {
        break missingId;
      }

      // Returned only when all three views were found; the root cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new ActivityAddTagBinding((CoordinatorLayout) rootView, progressBar, tagName,
          weightage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
