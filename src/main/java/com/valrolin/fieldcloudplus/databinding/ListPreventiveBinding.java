/*
 * Provides direct field access to the views of the list_preventive layout: a CardView root with an
 * ImageView and three TextViews. Instances come only from bind, reached directly or through
 * inflate, because the constructor is private. bind searches the tree for each id and refuses to
 * build a partial holder.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListPreventiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private ListPreventiveBinding(@NonNull CardView rootView, @NonNull ImageView moreImage,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.moreImage = moreImage;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPreventiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPreventiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done through addView, so attachToParent may
    // be true only when parent is non-null.
    View root = inflater.inflate(R.layout.list_preventive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPreventiveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order moreImage, text1, text2, text3; the first one that returns null
    // sets id and skips the constructor call, so one call reports at most one missing view.
    missingId: {
      ImageView moreImage = ViewBindings.findChildViewById(rootView, R.id.moreImage);
      if (moreImage == null) {
        id = R.id.moreImage;
        break missingId;
      }
      TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
      if (text1 == null) {
        id = R.id.text1;
        break missingId;
      }
      TextView text2 = ViewBindings.findChildViewById(rootView, R.id.text2);
      if (text2 == null) {
        id = R.id.text2;
        break missingId;
      }
      TextView text3 = ViewBindings.findChildViewById(rootView, R.id.text3);
      if (text3 == null) {
        id = R.id.text3;
        break missingId;
      }
      return new ListPreventiveBinding((CardView) rootView, moreImage, text1, text2, text3);
    }
    // Builds the exception text from the resource name of the missing id, and throws instead of
    // returning null, in line with the @NonNull return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
