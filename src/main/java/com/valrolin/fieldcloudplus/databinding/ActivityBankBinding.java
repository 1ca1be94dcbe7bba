/*
 * Gives typed access to the activity_bank view tree: a CoordinatorLayout root holding two Buttons,
 * an AppCompatImageView and five TextInputLayouts. inflate builds the tree from the layout and
 * passes it to bind. bind looks up each view by id in a fixed order and builds the binding only
 * when all eight are found. Once built, the fields never change, so a binding serves exactly one
 * tree, and getRoot hands back that tree's top view for setContentView or a parent.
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
 * Views of the activity_bank layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityBankBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final AppCompatImageView imgFront;

  @NonNull
  public final TextInputLayout inputBankName;

  @NonNull
  public final TextInputLayout inputBranch;

  @NonNull
  public final TextInputLayout inputIfcAccountNumber;

  @NonNull
  public final TextInputLayout inputIfcConfirmaccountNumber;

  @NonNull
  public final TextInputLayout inputIfscCode;

  @NonNull
  public final Button pod;

  private ActivityBankBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnUpdate,
      @NonNull AppCompatImageView imgFront, @NonNull TextInputLayout inputBankName,
      @NonNull TextInputLayout inputBranch, @NonNull TextInputLayout inputIfcAccountNumber,
      @NonNull TextInputLayout inputIfcConfirmaccountNumber, @NonNull TextInputLayout inputIfscCode,
      @NonNull Button pod) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imgFront = imgFront;
    this.inputBankName = inputBankName;
    this.inputBranch = inputBranch;
    this.inputIfcAccountNumber = inputIfcAccountNumber;
    this.inputIfcConfirmaccountNumber = inputIfcConfirmaccountNumber;
    this.inputIfscCode = inputIfscCode;
    this.pod = pod;
  }

  /**
   * Returning CoordinatorLayout rather than View lets callers use the root's own type without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind always receives the layout's own root rather
    // than the parent. Adding to parent happens afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this block with id still set to the missing view. The error
    // therefore names the first absent view in lookup order: btn_update, img_front, the five
    // inputs, then pod.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.img_front;
      AppCompatImageView imgFront = ViewBindings.findChildViewById(rootView, id);
      if (imgFront == null) {
        break missingId;
      }

      id = R.id.input_bank_name;
      TextInputLayout inputBankName = ViewBindings.findChildViewById(rootView, id);
      if (inputBankName == null) {
        break missingId;
      }

      id = R.id.input_branch;
      TextInputLayout inputBranch = ViewBindings.findChildViewById(rootView, id);
      if (inputBranch == null) {
        break missingId;
      }

      id = R.id.input_ifc_account_number;
      TextInputLayout inputIfcAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputIfcAccountNumber == null) {
        break missingId;
      }

      id = R.id.input_ifc_confirmaccount_number;
      TextInputLayout inputIfcConfirmaccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputIfcConfirmaccountNumber == null) {
        break missingId;
      }

      id = R.id.input_ifsc_code;
      TextInputLayout inputIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (inputIfscCode == null) {
        break missingId;
      }

      id = R.id.pod;
      Button pod = ViewBindings.findChildViewById(rootView, id);
      if (pod == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a CoordinatorLayout
      // fails the cast with ClassCastException.
      return new ActivityBankBinding((CoordinatorLayout) rootView, btnUpdate, imgFront,
          inputBankName, inputBranch, inputIfcAccountNumber, inputIfcConfirmaccountNumber,
          inputIfscCode, pod);
    }
    // getResourceName gives the full name, such as com.valrolin.fieldcloudplus:id/pod, so the
    // message points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
