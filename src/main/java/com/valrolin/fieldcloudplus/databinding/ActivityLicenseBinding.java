/*
 * Binds the activity_license layout: a CoordinatorLayout root with three Buttons, two
 * AppCompatImageViews and a TextInputLayout, all looked up by id in bind. inflate creates the tree
 * and passes it to bind, so a binding always has all six views, or none is made. The fields are
 * fixed at construction, and getRoot returns the root with its own type.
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

/**
 * Views of the activity_license layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityLicenseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button backimagebutton;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final Button frontimagebutton;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgFront;

  @NonNull
  public final TextInputLayout inputLicense;

  /**
   * Private, so instances come only from bind, with all six views checked.
   */
  private ActivityLicenseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button backimagebutton, @NonNull Button btnUpdate, @NonNull Button frontimagebutton,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgFront,
      @NonNull TextInputLayout inputLicense) {
    this.rootView = rootView;
    this.backimagebutton = backimagebutton;
    this.btnUpdate = btnUpdate;
    this.frontimagebutton = frontimagebutton;
    this.imgBack = imgBack;
    this.imgFront = imgFront;
    this.inputLicense = inputLicense;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CoordinatorLayout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_license, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is backimagebutton, btn_update, frontimagebutton, img_back, img_front,
    // input_license; a break keeps id on the first one not found.
    missingId: {
      id = R.id.backimagebutton;
      Button backimagebutton = ViewBindings.findChildViewById(rootView, id);
      if (backimagebutton == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.frontimagebutton;
      Button frontimagebutton = ViewBindings.findChildViewById(rootView, id);
      if (frontimagebutton == null) {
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

      id = R.id.input_license;
      TextInputLayout inputLicense = ViewBindings.findChildViewById(rootView, id);
      if (inputLicense == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a CoordinatorLayout throws
      // ClassCastException.
      return new ActivityLicenseBinding((CoordinatorLayout) rootView, backimagebutton, btnUpdate,
          frontimagebutton, imgBack, imgFront, inputLicense);
    }
    // getResourceName maps the id to a name like com.valrolin.fieldcloudplus:id/input_license for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
