/*
 * Binds the activity_expense_dashboard layout: a LinearLayout root, two CardViews and a
 * RecyclerView. Callers get a binding either from inflate, which creates the tree and passes it
 * on, or from bind on an existing tree. Either way, each view is looked up once and kept in a
 * final field.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Views of the activity_expense_dashboard layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityExpenseDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardSubmittedReports;

  @NonNull
  public final CardView cardUnSubmitted;

  @NonNull
  public final RecyclerView recyclerReports;

  private ActivityExpenseDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardSubmittedReports, @NonNull CardView cardUnSubmitted,
      @NonNull RecyclerView recyclerReports) {
    this.rootView = rootView;
    this.cardSubmittedReports = cardSubmittedReports;
    this.cardUnSubmitted = cardUnSubmitted;
    this.recyclerReports = recyclerReports;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching waits for
    // the check below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_expense_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card_submitted_reports, card_un_submitted, then recycler_reports; the first null
    // breaks out with id still naming it.
    missingId: {
      id = R.id.card_submitted_reports;
      CardView cardSubmittedReports = ViewBindings.findChildViewById(rootView, id);
      if (cardSubmittedReports == null) {
        break missingId;
      }

      id = R.id.card_un_submitted;
      CardView cardUnSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (cardUnSubmitted == null) {
        break missingId;
      }

      id = R.id.recycler_reports;
      RecyclerView recyclerReports = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReports == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new ActivityExpenseDashboardBinding((LinearLayout) rootView, cardSubmittedReports,
          cardUnSubmitted, recyclerReports);
    }
    // Turns the int id back into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
