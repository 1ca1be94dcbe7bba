/*
 * Binds the three input views of the activity_addspare layout to typed final fields: spareAmount
 * as an EditText, and spareName and spareUnit as AutoCompleteTextViews. inflate builds the tree
 * and hands it to bind. bind looks up the ids in that order and constructs the binding only when
 * all three are found; otherwise it throws, naming the first id that is missing. getRoot returns
 * the root, cast to CoordinatorLayout.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityAddspareBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText spareAmount;

  @NonNull
  public final AutoCompleteTextView spareName;

  @NonNull
  public final AutoCompleteTextView spareUnit;

  private ActivityAddspareBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText spareAmount, @NonNull AutoCompleteTextView spareName,
      @NonNull AutoCompleteTextView spareUnit) {
    this.rootView = rootView;
    this.spareAmount = spareAmount;
    this.spareName = spareName;
    this.spareUnit = spareUnit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddspareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddspareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the parent only supplies layout parameters, and the
    // manual add below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_addspare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddspareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.spareAmount;
      EditText spareAmount = ViewBindings.findChildViewById(rootView, id);
      if (spareAmount == null) {
        break missingId;
      }

      id = R.id.spareName;
      // Typed as AutoCompleteTextView, so a plain EditText under this id fails the assignment with
      // ClassCastException instead of returning null.
      AutoCompleteTextView spareName = ViewBindings.findChildViewById(rootView, id);
      if (spareName == null) {
        break missingId;
      }

      id = R.id.spareUnit;
      AutoCompleteTextView spareUnit = ViewBindings.findChildViewById(rootView, id);
      if (spareUnit == null) {
        break missingId;
      }

      return new ActivityAddspareBinding((CoordinatorLayout) rootView, spareAmount, spareName,
          spareUnit);
    }
    // If spareAmount and spareName are found but spareUnit is not, id is the spareUnit id, and the
    // message ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
