/*
 * Binds the defect menu item layout, exposing one image and one text view. Both inflate overloads
 * inflate that layout and pass the root to bind. bind looks up the image and then the text, builds
 * the holder once both are found, and otherwise throws naming the first id absent.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ItemDefectMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDefect;

  @NonNull
  public final TextView txtDefect;

  private ItemDefectMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDefect,
      @NonNull TextView txtDefect) {
    this.rootView = rootView;
    this.imgDefect = imgDefect;
    this.txtDefect = txtDefect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefectMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefectMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView below, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_defect_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefectMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The image is checked first. If both views are absent, the message names img_defect, and
    // txt_defect is never looked up.
    missingId: {
      id = R.id.img_defect;
      ImageView imgDefect = ViewBindings.findChildViewById(rootView, id);
      if (imgDefect == null) {
        break missingId;
      }

      id = R.id.txt_defect;
      TextView txtDefect = ViewBindings.findChildViewById(rootView, id);
      if (txtDefect == null) {
        break missingId;
      }

      return new ItemDefectMenuBinding((ConstraintLayout) rootView, imgDefect, txtDefect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
