/*
 * Gives typed access to the views of the activity_new_defect_report layout, whose root is a
 * NestedScrollView. inflate builds the tree and passes its root to bind, which finds eleven views
 * by ID in a fixed order and throws at the first one that is absent. Only when all eleven are
 * present does it call the private constructor, which just stores them. Five of the fields are
 * MaterialSpinner views from an outside library; the rest are platform, Material and AndroidX
 * widgets.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import fr.ganfra.materialspinner.MaterialSpinner;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityNewDefectReportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialSpinner materialSpinner5;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite its name, this is the ConstraintLayout found under ID scrollView, not the
   * NestedScrollView root; getRoot returns the scrolling view.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final MaterialSpinner spinnerCity;

  @NonNull
  public final MaterialSpinner spinnerMaterial;

  @NonNull
  public final MaterialSpinner spinnerSite;

  @NonNull
  public final MaterialSpinner spinnerState;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextView txtPictures;

  private ActivityNewDefectReportBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialSpinner materialSpinner5, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout scrollView,
      @NonNull MaterialSpinner spinnerCity, @NonNull MaterialSpinner spinnerMaterial,
      @NonNull MaterialSpinner spinnerSite, @NonNull MaterialSpinner spinnerState,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout2,
      @NonNull TextView txtPictures) {
    this.rootView = rootView;
    this.materialSpinner5 = materialSpinner5;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.spinnerCity = spinnerCity;
    this.spinnerMaterial = spinnerMaterial;
    this.spinnerSite = spinnerSite;
    this.spinnerState = spinnerState;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.txtPictures = txtPictures;
  }

  /**
   * Returns the object that was passed to bind, cast to NestedScrollView, not a new wrapper.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the caller must add getRoot to a container, and the root's XML layout params
   * have no parent to be built against.
   */
  @NonNull
  public static ActivityNewDefectReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDefectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is this layout's root; attaching, when
    // asked for, happens by hand just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_defect_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDefectReportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.materialSpinner5;
      // The generic lookup is cast to MaterialSpinner at this assignment, so a view of another
      // class under this ID throws ClassCastException instead of being reported missing.
      MaterialSpinner materialSpinner5 = ViewBindings.findChildViewById(rootView, id);
      if (materialSpinner5 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // In this layout the ID scrollView must belong to a ConstraintLayout, while in the defect
      // work report layout the same ID is bound as a NestedScrollView.
      ConstraintLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_city;
      MaterialSpinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinner_material;
      MaterialSpinner spinnerMaterial = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMaterial == null) {
        break missingId;
      }

      id = R.id.spinner_site;
      MaterialSpinner spinnerSite = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSite == null) {
        break missingId;
      }

      id = R.id.spinner_state;
      MaterialSpinner spinnerState = ViewBindings.findChildViewById(rootView, id);
      if (spinnerState == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.txt_pictures;
      TextView txtPictures = ViewBindings.findChildViewById(rootView, id);
      if (txtPictures == null) {
        break missingId;
      }

      // All eleven views were found; the root cast comes last, so a root of the wrong type fails
      // with ClassCastException only after every lookup has passed.
      return new ActivityNewDefectReportBinding((NestedScrollView) rootView, materialSpinner5,
          progressBar, recyclerView, scrollView, spinnerCity, spinnerMaterial, spinnerSite,
          spinnerState, textInputLayout, textInputLayout2, txtPictures);
    }
    // For example, if spinner_site is absent, the four lookups before it pass, id equals
    // R.id.spinner_site when the block is left, and the message ends with the
    // package:id/spinner_site name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
