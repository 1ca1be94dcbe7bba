/*
 * Binds layout activity_task_list2: inflate builds the tree and passes its CoordinatorLayout root
 * to bind. bind looks up four child views by id and returns a binding only if all four exist,
 * otherwise it throws naming the first missing one.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * The four child fields are final and non-null once constructed.
 */
public final class ActivityTaskList2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addNewText;

  @NonNull
  public final TextView listEmptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Private; bind supplies the views in the declared order.
   */
  private ActivityTaskList2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addNewText, @NonNull TextView listEmptyText,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.addNewText = addNewText;
    this.listEmptyText = listEmptyText;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches manually, so bind always sees the layout root;
   * attaching with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityTaskList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, since the root is cast when the binding is built.
   */
  @NonNull
  public static ActivityTaskList2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // id is set before each lookup, so a null result breaks out with the id of the missing view
    // still in place.
    missingId: {
      id = R.id.addNewText;
      TextView addNewText = ViewBindings.findChildViewById(rootView, id);
      if (addNewText == null) {
        break missingId;
      }

      id = R.id.listEmptyText;
      TextView listEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyText == null) {
        break missingId;
      }

      // R.id.progressBar has one value across the app; the search is limited to views under
      // rootView, so only this tree is matched.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a missing view is reported
      // before a wrong root type.
      return new ActivityTaskList2Binding((CoordinatorLayout) rootView, addNewText, listEmptyText,
          progressBar, recycleView);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
