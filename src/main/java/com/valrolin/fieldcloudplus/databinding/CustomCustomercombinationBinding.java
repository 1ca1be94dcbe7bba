/*
 * Binds layout custom_customercombination to typed fields: three TextViews and an ImageView found
 * by id, and the root RelativeLayout, kept as both rootView and listlayout. Each inflate overload
 * ends in bind, which checks the four children in order and calls the private constructor only
 * when all exist; otherwise it throws with the first missing id. A returned binding therefore has
 * every field set.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomCustomercombinationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cName;

  @NonNull
  public final TextView cType;

  @NonNull
  public final TextView details;

  @NonNull
  public final RelativeLayout listlayout;

  @NonNull
  public final ImageView next;

  private CustomCustomercombinationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cName, @NonNull TextView cType, @NonNull TextView details,
      @NonNull RelativeLayout listlayout, @NonNull ImageView next) {
    this.rootView = rootView;
    this.cName = cName;
    this.cType = cType;
    this.details = details;
    this.listlayout = listlayout;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCustomercombinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCustomercombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root without it being attached;
    // attachToParent true then adds it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_customercombination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast after c_name, c_type and details have been found, so a missing one of those
   * is reported before a wrong root type would be. Example: c_name present, c_type absent leaves
   * id at R.id.c_type and skips the rest.
   */
  @NonNull
  public static CustomCustomercombinationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.c_name;
      TextView cName = ViewBindings.findChildViewById(rootView, id);
      if (cName == null) {
        break missingId;
      }

      id = R.id.c_type;
      TextView cType = ViewBindings.findChildViewById(rootView, id);
      if (cType == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      RelativeLayout listlayout = (RelativeLayout) rootView;

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new CustomCustomercombinationBinding((RelativeLayout) rootView, cName, cType, details,
          listlayout, next);
    }
    // Only a break out of the labelled block leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
