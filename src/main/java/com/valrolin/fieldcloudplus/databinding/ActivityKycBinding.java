/*
 * Binds the activity_kyc layout: a LinearLayout root with four CardViews named aadhar, bank,
 * license and pan, each paired with a MaterialTextView ending in Status. bind finds all eight by
 * id, cards first and then status texts, and builds the binding only if none is missing. inflate
 * creates the tree and hands it to bind. The fields are final and public, so callers reach each
 * card and status text straight from the binding.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valrolin.fieldcloudplus.R;

/**
 * Views of the activity_kyc layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAadhar;

  @NonNull
  public final CardView cardBank;

  @NonNull
  public final CardView cardLicense;

  @NonNull
  public final CardView cardPan;

  @NonNull
  public final MaterialTextView txtAadharStatus;

  @NonNull
  public final MaterialTextView txtBankStatus;

  @NonNull
  public final MaterialTextView txtLicenseStatus;

  @NonNull
  public final MaterialTextView txtPanStatus;

  /**
   * Private, so instances come only from bind, after all eight views were found.
   */
  private ActivityKycBinding(@NonNull LinearLayout rootView, @NonNull CardView cardAadhar,
      @NonNull CardView cardBank, @NonNull CardView cardLicense, @NonNull CardView cardPan,
      @NonNull MaterialTextView txtAadharStatus, @NonNull MaterialTextView txtBankStatus,
      @NonNull MaterialTextView txtLicenseStatus, @NonNull MaterialTextView txtPanStatus) {
    this.rootView = rootView;
    this.cardAadhar = cardAadhar;
    this.cardBank = cardBank;
    this.cardLicense = cardLicense;
    this.cardPan = cardPan;
    this.txtAadharStatus = txtAadharStatus;
    this.txtBankStatus = txtBankStatus;
    this.txtLicenseStatus = txtLicenseStatus;
    this.txtPanStatus = txtPanStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is the view bind
    // expects. When a parent is present, the root still gets that parent's layout params.
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left as is on a break, so the message names the first
    // missing view. For example, if only txt_bank_status is absent, the four cards and
    // txt_aadhar_status are found and txt_bank_status is reported.
    missingId: {
      id = R.id.card_aadhar;
      CardView cardAadhar = ViewBindings.findChildViewById(rootView, id);
      if (cardAadhar == null) {
        break missingId;
      }

      id = R.id.card_bank;
      CardView cardBank = ViewBindings.findChildViewById(rootView, id);
      if (cardBank == null) {
        break missingId;
      }

      id = R.id.card_license;
      CardView cardLicense = ViewBindings.findChildViewById(rootView, id);
      if (cardLicense == null) {
        break missingId;
      }

      id = R.id.card_pan;
      CardView cardPan = ViewBindings.findChildViewById(rootView, id);
      if (cardPan == null) {
        break missingId;
      }

      id = R.id.txt_aadhar_status;
      MaterialTextView txtAadharStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAadharStatus == null) {
        break missingId;
      }

      id = R.id.txt_bank_status;
      MaterialTextView txtBankStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBankStatus == null) {
        break missingId;
      }

      id = R.id.txt_license_status;
      MaterialTextView txtLicenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtLicenseStatus == null) {
        break missingId;
      }

      id = R.id.txt_pan_status;
      MaterialTextView txtPanStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPanStatus == null) {
        break missingId;
      }

      // Reached when all eight lookups succeed; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityKycBinding((LinearLayout) rootView, cardAadhar, cardBank, cardLicense,
          cardPan, txtAadharStatus, txtBankStatus, txtLicenseStatus, txtPanStatus);
    }
    // The exception type is NullPointerException, and it carries the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
