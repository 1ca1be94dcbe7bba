/*
 * Binds the activity_rquest_update layout, giving typed access to an alert text, a LinearLayout, a
 * progress bar, a response EditText and a CardView under a CoordinatorLayout root. Both inflate
 * overloads end in bind, which resolves the views by id in a fixed order and throws a
 * NullPointerException naming the first missing one. The coordinator field is the root itself,
 * taken by a cast rather than a lookup.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityRquestUpdateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView alertText;

  /**
   * Assigned from the cast root in bind, so it refers to the same view as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText requestResponse;

  @NonNull
  public final CardView upcomingCard;

  private ActivityRquestUpdateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView alertText, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
      @NonNull EditText requestResponse, @NonNull CardView upcomingCard) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.coordinator = coordinator;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.requestResponse = requestResponse;
    this.upcomingCard = upcomingCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRquestUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRquestUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_rquest_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRquestUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // alertText is looked up before the root is cast, so a missing alertText is reported as a
      // NullPointerException even when the root has the wrong type.
      id = R.id.alertText;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, but only after
      // alertText has been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The EditText ids use mixed naming (requestResponse, upcoming_card), so each lookup must
      // match the layout's id exactly.
      id = R.id.requestResponse;
      EditText requestResponse = ViewBindings.findChildViewById(rootView, id);
      if (requestResponse == null) {
        break missingId;
      }

      id = R.id.upcoming_card;
      CardView upcomingCard = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCard == null) {
        break missingId;
      }

      return new ActivityRquestUpdateBinding((CoordinatorLayout) rootView, alertText, coordinator,
          linearLayout, progressBar, requestResponse, upcomingCard);
    }
    // Names the id left by the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
