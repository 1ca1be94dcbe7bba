/*
 * Binds the activity_addcategory layout, a CoordinatorLayout root with two EditTexts and a
 * ProgressBar, to public fields. Both inflate overloads end in bind, and bind also accepts a tree
 * inflated by other means. It finds catDescription, catName and progressBar in that order and
 * either builds the binding or throws a NullPointerException naming the first missing ID.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityAddcategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText catDescription;

  @NonNull
  public final EditText catName;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityAddcategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText catDescription, @NonNull EditText catName,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.catDescription = catDescription;
    this.catName = catName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_addcategory, parent, false);
    // A true flag with a null parent fails here, as addView is invoked on the parent itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddcategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.catDescription;
      // The typed lookup casts whatever view carries this ID, so a view of another class under
      // catDescription fails with ClassCastException instead of being reported as missing.
      EditText catDescription = ViewBindings.findChildViewById(rootView, id);
      if (catDescription == null) {
        break missingId;
      }

      id = R.id.catName;
      EditText catName = ViewBindings.findChildViewById(rootView, id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityAddcategoryBinding((CoordinatorLayout) rootView, catDescription, catName,
          progressBar);
    }
    // getResourceName turns the numeric ID back into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
