/*
 * Binds the activity_addclient layout, a CoordinatorLayout root holding nine text input layouts
 * plus a TextView, a ProgressBar and a LinearLayout, to one public field each. The inflate
 * overloads create the view tree and pass its root to bind, which looks up the twelve child IDs in
 * a fixed sequence inside a labeled block. Any null result breaks out with id still naming that
 * view, and the code after the block turns it into a NullPointerException. Only a tree containing
 * all twelve views yields an instance.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddclientBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout address;

  @NonNull
  public final TextInputLayout companyName;

  @NonNull
  public final TextInputLayout emailid;

  @NonNull
  public final TextInputLayout mobileNumber;

  @NonNull
  public final TextView moreDetails;

  @NonNull
  public final TextInputLayout phoneNumber;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * responseLayout is a plain LinearLayout container rather than an input field, and like the
   * others it must be present for binding to succeed.
   */
  @NonNull
  public final LinearLayout responseLayout;

  @NonNull
  public final TextInputLayout rmail;

  @NonNull
  public final TextInputLayout rmobile;

  @NonNull
  public final TextInputLayout rname;

  @NonNull
  public final TextInputLayout webAddress;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes only non-null
   * views.
   */
  private ActivityAddclientBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout address, @NonNull TextInputLayout companyName,
      @NonNull TextInputLayout emailid, @NonNull TextInputLayout mobileNumber,
      @NonNull TextView moreDetails, @NonNull TextInputLayout phoneNumber,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout responseLayout,
      @NonNull TextInputLayout rmail, @NonNull TextInputLayout rmobile,
      @NonNull TextInputLayout rname, @NonNull TextInputLayout webAddress) {
    this.rootView = rootView;
    this.address = address;
    this.companyName = companyName;
    this.emailid = emailid;
    this.mobileNumber = mobileNumber;
    this.moreDetails = moreDetails;
    this.phoneNumber = phoneNumber;
    this.progressBar = progressBar;
    this.responseLayout = responseLayout;
    this.rmail = rmail;
    this.rmobile = rmobile;
    this.rname = rname;
    this.webAddress = webAddress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddclientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddclientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used by the inflater for layout parameters only; attachment is
    // left to the addView call below so that root is the layout's own root.
    View root = inflater.inflate(R.layout.activity_addclient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddclientBinding bind(@NonNull View rootView) {
    int id;
    // Apart from exceptions thrown by a cast, the block exits either through the return at its end
    // or through a break, and every break leads to the exception below.
    missingId: {
      id = R.id.address;
      TextInputLayout address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextInputLayout companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.emailid;
      TextInputLayout emailid = ViewBindings.findChildViewById(rootView, id);
      if (emailid == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextInputLayout mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.moreDetails;
      TextView moreDetails = ViewBindings.findChildViewById(rootView, id);
      if (moreDetails == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextInputLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.responseLayout;
      LinearLayout responseLayout = ViewBindings.findChildViewById(rootView, id);
      if (responseLayout == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are missing: with rmail and
      // webAddress both absent, the message names rmail, since the break happens there first.
      id = R.id.rmail;
      TextInputLayout rmail = ViewBindings.findChildViewById(rootView, id);
      if (rmail == null) {
        break missingId;
      }

      id = R.id.rmobile;
      TextInputLayout rmobile = ViewBindings.findChildViewById(rootView, id);
      if (rmobile == null) {
        break missingId;
      }

      id = R.id.rname;
      TextInputLayout rname = ViewBindings.findChildViewById(rootView, id);
      if (rname == null) {
        break missingId;
      }

      id = R.id.webAddress;
      TextInputLayout webAddress = ViewBindings.findChildViewById(rootView, id);
      if (webAddress == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two TextInputLayouts would
      // still compile but would bind the fields to the wrong views.
      return new ActivityAddclientBinding((CoordinatorLayout) rootView, address, companyName,
          emailid, mobileNumber, moreDetails, phoneNumber, progressBar, responseLayout, rmail,
          rmobile, rname, webAddress);
    }
    // The name comes from the root view's own Resources, so it reads in the package:type/entry
    // form of the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
