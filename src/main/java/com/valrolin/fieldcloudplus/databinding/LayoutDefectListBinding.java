/*
 * Binds layout_defect_list to typed view references. inflate builds the view tree and hands its
 * root to bind, which finds imgClearDate, paginationProgress, recyclerView, tabLayout and
 * txtSlectedDate by ID and passes them to the private constructor. Callers reach the children
 * through the public final fields and reach the ConstraintLayout root through getRoot. If any of
 * the five IDs is absent, bind throws a NullPointerException, so no holder is ever built with a
 * null view.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutDefectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClearDate;

  @NonNull
  public final ProgressBar paginationProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtSlectedDate;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check.
   */
  private LayoutDefectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClearDate, @NonNull ProgressBar paginationProgress,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextView txtSlectedDate) {
    this.rootView = rootView;
    this.imgClearDate = imgClearDate;
    this.paginationProgress = paginationProgress;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.txtSlectedDate = txtSlectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
   * container and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutDefectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching happens
    // below, so inflate returns the layout's own root rather than the parent, and bind receives
    // that root. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_defect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefectListBinding bind(@NonNull View rootView) {
    // Looks up each required child; stops at the first missing one and reports its ID.
    int id;
    missingId: {
      id = R.id.img_clear_date;
      ImageView imgClearDate = ViewBindings.findChildViewById(rootView, id);
      if (imgClearDate == null) {
        break missingId;
      }

      id = R.id.paginationProgress;
      ProgressBar paginationProgress = ViewBindings.findChildViewById(rootView, id);
      if (paginationProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txt_slected_date;
      TextView txtSlectedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSlectedDate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of any other type throws
      // ClassCastException here.
      return new LayoutDefectListBinding((ConstraintLayout) rootView, imgClearDate,
          paginationProgress, recyclerView, tabLayout, txtSlectedDate);
    }
    // id still holds the lookup that failed. For example, if recyclerView is absent, the first two
    // checks pass, id is R.id.recyclerView, and the message ends in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
