/*
 * Gives typed access to the activity_aadhar layout: a CoordinatorLayout root holding two image
 * views, three buttons and two text input layouts. Either inflate overload creates the view tree
 * and hands its root to bind, and bind alone serves a tree inflated elsewhere. bind resolves the
 * seven child IDs one after another and builds the binding only when every lookup succeeds, so
 * each public field is non-null for the life of the instance.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAadharBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button backaadharbutton;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final Button frontaadharbutton;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgFront;

  @NonNull
  public final TextInputLayout inputAadhar;

  @NonNull
  public final TextInputLayout inputAddress;

  private ActivityAadharBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button backaadharbutton, @NonNull Button btnUpdate,
      @NonNull Button frontaadharbutton, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgFront, @NonNull TextInputLayout inputAadhar,
      @NonNull TextInputLayout inputAddress) {
    this.rootView = rootView;
    this.backaadharbutton = backaadharbutton;
    this.btnUpdate = btnUpdate;
    this.frontaadharbutton = frontaadharbutton;
    this.imgBack = imgBack;
    this.imgFront = imgFront;
    this.inputAadhar = inputAadhar;
    this.inputAddress = inputAddress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAadharBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAadharBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aadhar, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it here; the
    // parent passed to inflate above only supplies layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAadharBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    int id;
    missingId: {
      id = R.id.backaadharbutton;
      // Each lookup assigns to a typed local, so a view of another class under this ID fails with
      // ClassCastException rather than causing a break.
      Button backaadharbutton = ViewBindings.findChildViewById(rootView, id);
      if (backaadharbutton == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.frontaadharbutton;
      Button frontaadharbutton = ViewBindings.findChildViewById(rootView, id);
      if (frontaadharbutton == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_front;
      AppCompatImageView imgFront = ViewBindings.findChildViewById(rootView, id);
      if (imgFront == null) {
        break missingId;
      }

      id = R.id.input_aadhar;
      TextInputLayout inputAadhar = ViewBindings.findChildViewById(rootView, id);
      if (inputAadhar == null) {
        break missingId;
      }

      id = R.id.input_address;
      TextInputLayout inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      return new ActivityAadharBinding((CoordinatorLayout) rootView, backaadharbutton, btnUpdate,
          frontaadharbutton, imgBack, imgFront, inputAadhar, inputAddress);
    }
    // For example, if the first three lookups succeed but img_back is absent, id holds
    // R.id.img_back here and the message carries its full resource name; the later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
