/*
 * Wraps a LinearLayout root together with its two CardViews, an error TextView and a RecyclerView.
 * inflate turns the layout into views and calls bind. bind fetches the four children by ID in
 * order (card_completed, card_new, error_text, recycler_view) before constructing the binding.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Views of the activity_preventive layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityPreventiveBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It comes from casting bind's argument, so that argument must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCompleted;

  @NonNull
  public final CardView cardNew;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPreventiveBinding(@NonNull LinearLayout rootView, @NonNull CardView cardCompleted,
      @NonNull CardView cardNew, @NonNull TextView errorText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardCompleted = cardCompleted;
    this.cardNew = cardNew;
    this.errorText = errorText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreventiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreventiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true. The manual addView then
    // requires a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_preventive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreventiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching. The first miss breaks out, so only one
    // missing view is ever reported, and its name is resolved from id.
    missingId: {
      id = R.id.card_completed;
      CardView cardCompleted = ViewBindings.findChildViewById(rootView, id);
      if (cardCompleted == null) {
        break missingId;
      }

      id = R.id.card_new;
      CardView cardNew = ViewBindings.findChildViewById(rootView, id);
      if (cardNew == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityPreventiveBinding((LinearLayout) rootView, cardCompleted, cardNew,
          errorText, recyclerView);
    }
    // Example: if card_new is missing, card_completed was found, id equals R.id.card_new, and the
    // message names package:id/card_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
