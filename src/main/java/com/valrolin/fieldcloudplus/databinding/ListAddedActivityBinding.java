/*
 * Binds list_added_activity to typed references for activityName, deleteImage and upcomingCard.
 * inflate creates the view tree and passes its root to bind, which finds the three children by ID
 * and stores them in public final fields behind a LinearLayout root returned by getRoot. If any
 * child is absent, bind throws a NullPointerException that names it rather than returning a partly
 * filled holder.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListAddedActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final CardView upcomingCard;

  private ListAddedActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityName, @NonNull ImageView deleteImage,
      @NonNull CardView upcomingCard) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.deleteImage = deleteImage;
    this.upcomingCard = upcomingCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container LayoutParams are produced and nothing is attached; the
    // caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. If the inflater attached
    // the view itself, it would return parent instead, and bind would treat the parent as the
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_added_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddedActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; stops at the first missing one and reports its ID.
    int id;
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.delete_image;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.upcoming_card;
      CardView upcomingCard = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCard == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new ListAddedActivityBinding((LinearLayout) rootView, activityName, deleteImage,
          upcomingCard);
    }
    // If activityName is found but deleteImage is not, id is R.id.delete_image and the message
    // ends in id/delete_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
