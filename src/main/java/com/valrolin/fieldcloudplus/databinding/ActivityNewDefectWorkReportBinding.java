/*
 * Holds typed references to the views of the activity_new_defect_work_report layout under a
 * CoordinatorLayout root. inflate builds the tree from that layout and hands the root to bind,
 * which looks up twenty-two views by ID and stops with an exception at the first one missing. Only
 * after all the lookups pass does it call the private constructor to store them. Most views come
 * in pairs whose second ID ends in 2: name and mobile TextInputLayouts, GestureOverlayView pads
 * with their RelativeLayout and TextView, clear Buttons, RecyclerViews and picture labels.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityNewDefectWorkReportBinding implements ViewBinding {
  /**
   * getRoot returns this field; the NestedScrollView inside the root is exposed separately as
   * scrollView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final Button clear2;

  @NonNull
  public final TextInputLayout inchargeMobile;

  @NonNull
  public final TextInputLayout inchargeMobile2;

  @NonNull
  public final TextInputLayout inchargeName;

  @NonNull
  public final TextInputLayout inchargeName2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * This is a child of the root found by ID, so it is a different object from rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * It is looked up like every other field, so it must exist in the tree even while hidden,
   * because a view's visibility does not affect the lookup.
   */
  @NonNull
  public final LinearLayout secondlayout;

  @NonNull
  public final TextView showSecondIncharge;

  /**
   * Both signature pads are android.gesture GestureOverlayView instances; the binding only stores
   * them and sets up no listeners.
   */
  @NonNull
  public final GestureOverlayView signaturePad;

  @NonNull
  public final GestureOverlayView signaturePad2;

  @NonNull
  public final RelativeLayout signaturefulllayout;

  @NonNull
  public final RelativeLayout signaturefulllayout2;

  @NonNull
  public final TextView signaturetext;

  @NonNull
  public final TextView signaturetext2;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextView txtPictures;

  @NonNull
  public final TextView txtPictures2;

  /**
   * Takes twenty-three arguments in the same order as the fields. bind supplies them only after
   * each lookup has returned non-null, and that is what keeps the NonNull annotations true.
   */
  private ActivityNewDefectWorkReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button clear, @NonNull Button clear2, @NonNull TextInputLayout inchargeMobile,
      @NonNull TextInputLayout inchargeMobile2, @NonNull TextInputLayout inchargeName,
      @NonNull TextInputLayout inchargeName2, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout secondlayout,
      @NonNull TextView showSecondIncharge, @NonNull GestureOverlayView signaturePad,
      @NonNull GestureOverlayView signaturePad2, @NonNull RelativeLayout signaturefulllayout,
      @NonNull RelativeLayout signaturefulllayout2, @NonNull TextView signaturetext,
      @NonNull TextView signaturetext2, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputLayout textInputLayout2, @NonNull TextView txtPictures,
      @NonNull TextView txtPictures2) {
    this.rootView = rootView;
    this.clear = clear;
    this.clear2 = clear2;
    this.inchargeMobile = inchargeMobile;
    this.inchargeMobile2 = inchargeMobile2;
    this.inchargeName = inchargeName;
    this.inchargeName2 = inchargeName2;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.scrollView = scrollView;
    this.secondlayout = secondlayout;
    this.showSecondIncharge = showSecondIncharge;
    this.signaturePad = signaturePad;
    this.signaturePad2 = signaturePad2;
    this.signaturefulllayout = signaturefulllayout;
    this.signaturefulllayout2 = signaturefulllayout2;
    this.signaturetext = signaturetext;
    this.signaturetext2 = signaturetext2;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.txtPictures = txtPictures;
    this.txtPictures2 = txtPictures2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach; the caller places getRoot itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityNewDefectWorkReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDefectWorkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning the parent, so root is always this layout's
    // CoordinatorLayout; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_new_defect_work_report, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added before bind runs, so
    // a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDefectWorkReportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookups run in a fixed order, and that order decides which view is reported when
      // several are absent: if both clear2 and txt_pictures2 are missing, only clear2 is named.
      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.clear2;
      Button clear2 = ViewBindings.findChildViewById(rootView, id);
      if (clear2 == null) {
        break missingId;
      }

      id = R.id.incharge_mobile;
      TextInputLayout inchargeMobile = ViewBindings.findChildViewById(rootView, id);
      if (inchargeMobile == null) {
        break missingId;
      }

      id = R.id.incharge_mobile2;
      TextInputLayout inchargeMobile2 = ViewBindings.findChildViewById(rootView, id);
      if (inchargeMobile2 == null) {
        break missingId;
      }

      id = R.id.incharge_name;
      TextInputLayout inchargeName = ViewBindings.findChildViewById(rootView, id);
      if (inchargeName == null) {
        break missingId;
      }

      id = R.id.incharge_name2;
      TextInputLayout inchargeName2 = ViewBindings.findChildViewById(rootView, id);
      if (inchargeName2 == null) {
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

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondlayout;
      LinearLayout secondlayout = ViewBindings.findChildViewById(rootView, id);
      if (secondlayout == null) {
        break missingId;
      }

      id = R.id.showSecondIncharge;
      TextView showSecondIncharge = ViewBindings.findChildViewById(rootView, id);
      if (showSecondIncharge == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      // The assignment casts the generic result, so a view under signaturePad that is not a
      // GestureOverlayView throws ClassCastException rather than the missing-view error.
      GestureOverlayView signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signaturePad2;
      GestureOverlayView signaturePad2 = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad2 == null) {
        break missingId;
      }

      id = R.id.signaturefulllayout;
      RelativeLayout signaturefulllayout = ViewBindings.findChildViewById(rootView, id);
      if (signaturefulllayout == null) {
        break missingId;
      }

      id = R.id.signaturefulllayout2;
      RelativeLayout signaturefulllayout2 = ViewBindings.findChildViewById(rootView, id);
      if (signaturefulllayout2 == null) {
        break missingId;
      }

      id = R.id.signaturetext;
      TextView signaturetext = ViewBindings.findChildViewById(rootView, id);
      if (signaturetext == null) {
        break missingId;
      }

      id = R.id.signaturetext2;
      TextView signaturetext2 = ViewBindings.findChildViewById(rootView, id);
      if (signaturetext2 == null) {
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

      id = R.id.txt_pictures2;
      TextView txtPictures2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPictures2 == null) {
        break missingId;
      }

      // Reached only when all twenty-two views have been found; the root cast here throws
      // ClassCastException if the tree's root is not a CoordinatorLayout, after every lookup has
      // passed.
      return new ActivityNewDefectWorkReportBinding((CoordinatorLayout) rootView, clear, clear2,
          inchargeMobile, inchargeMobile2, inchargeName, inchargeName2, progressBar, recyclerView,
          recyclerView2, scrollView, secondlayout, showSecondIncharge, signaturePad, signaturePad2,
          signaturefulllayout, signaturefulllayout2, signaturetext, signaturetext2, textInputLayout,
          textInputLayout2, txtPictures, txtPictures2);
    }
    // id is left at the ID that failed: with incharge_name2 absent, the five earlier lookups pass,
    // id is R.id.incharge_name2 at the break, and getResourceName turns it into the full
    // package:id/incharge_name2 name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing ID, so once that view is added, the next bind may
    // report another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
