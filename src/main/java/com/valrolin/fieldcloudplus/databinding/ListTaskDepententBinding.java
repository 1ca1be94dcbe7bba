/*
 * Binds a list item whose LinearLayout root holds a single required text child: inflate builds the
 * tree from the layout resource, and bind wraps the root and that child in a binding with final
 * fields.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * A view binding for the `list_task_depentent.xml` layout file. This binding is necessary
 * in order to access the views in that layout file.
 */
public final class ListTaskDepententBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dependentTask;

  private ListTaskDepententBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dependentTask) {
    this.rootView = rootView;
    this.dependentTask = dependentTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTaskDepententBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTaskDepententBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately through addView,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_task_depentent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTaskDepententBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block; a null lookup throws right away,
    // naming the dependent_task resource.
    TextView dependentTask = ViewBindings.findChildViewById(rootView, R.id.dependent_task);
    if (dependentTask == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dependent_task);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the inflated root is a LinearLayout; a root of any other type fails here
    // with ClassCastException.
    return new ListTaskDepententBinding((LinearLayout) rootView, dependentTask);
  }
}
