/*
 * Binds a LinearLayout root to a submit Button, a ProgressBar and six MaterialSpinner views from a
 * third-party spinner library. inflate builds the tree and calls bind. bind looks up all eight
 * children in a fixed order (btn_submit, material_spinner, material_spinner3, material_spinner5,
 * progressBar, spinner_city, spinner_site, spinner_state), and the constructor runs only after the
 * last lookup succeeds. Every field is set exactly once in that constructor.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Views of the activity_select_question layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivitySelectQuestionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is bind's argument cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialSpinner materialSpinner;

  @NonNull
  public final MaterialSpinner materialSpinner3;

  @NonNull
  public final MaterialSpinner materialSpinner5;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * spinnerCity, spinnerSite and spinnerState are plain views here. Nothing in this class links
   * their contents or fills them.
   */
  @NonNull
  public final MaterialSpinner spinnerCity;

  @NonNull
  public final MaterialSpinner spinnerSite;

  @NonNull
  public final MaterialSpinner spinnerState;

  private ActivitySelectQuestionBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull MaterialSpinner materialSpinner, @NonNull MaterialSpinner materialSpinner3,
      @NonNull MaterialSpinner materialSpinner5, @NonNull ProgressBar progressBar,
      @NonNull MaterialSpinner spinnerCity, @NonNull MaterialSpinner spinnerSite,
      @NonNull MaterialSpinner spinnerState) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.materialSpinner = materialSpinner;
    this.materialSpinner3 = materialSpinner3;
    this.materialSpinner5 = materialSpinner5;
    this.progressBar = progressBar;
    this.spinnerCity = spinnerCity;
    this.spinnerSite = spinnerSite;
    this.spinnerState = spinnerState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and the optional attach is done with addView.
    // Passing attachToParent true with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.activity_select_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The order of the eight lookups fixes which view is reported when several are missing: the
    // first one in this sequence wins, and later ones are never checked.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.material_spinner;
      MaterialSpinner materialSpinner = ViewBindings.findChildViewById(rootView, id);
      if (materialSpinner == null) {
        break missingId;
      }

      id = R.id.material_spinner3;
      MaterialSpinner materialSpinner3 = ViewBindings.findChildViewById(rootView, id);
      if (materialSpinner3 == null) {
        break missingId;
      }

      id = R.id.material_spinner5;
      MaterialSpinner materialSpinner5 = ViewBindings.findChildViewById(rootView, id);
      if (materialSpinner5 == null) {
        break missingId;
      }

      // This ID is camel case, unlike the others, so the XML must use progressBar exactly or bind
      // stops here.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner_city;
      MaterialSpinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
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

      // The argument order must match the constructor's parameter order, since five of the values
      // share the MaterialSpinner type and a swap would still compile.
      return new ActivitySelectQuestionBinding((LinearLayout) rootView, btnSubmit, materialSpinner,
          materialSpinner3, materialSpinner5, progressBar, spinnerCity, spinnerSite, spinnerState);
    }
    // Example: with spinner_city and spinner_site both absent, the loop breaks at spinner_city, so
    // only package:id/spinner_city is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
