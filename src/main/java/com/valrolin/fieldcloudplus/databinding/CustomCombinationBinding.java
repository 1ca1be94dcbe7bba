/*
 * Binds layout custom_combination to typed fields: two TextViews and an ImageView looked up by id,
 * with the root RelativeLayout kept as both rootView and listlayout. Both inflate overloads go
 * through the three-argument inflate, which optionally attaches the root and then calls bind. bind
 * either returns a complete instance or throws, so the public fields are never null.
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

public final class CustomCombinationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cName;

  @NonNull
  public final TextView cType;

  @NonNull
  public final RelativeLayout listlayout;

  @NonNull
  public final ImageView next;

  private CustomCombinationBinding(@NonNull RelativeLayout rootView, @NonNull TextView cName,
      @NonNull TextView cType, @NonNull RelativeLayout listlayout, @NonNull ImageView next) {
    this.rootView = rootView;
    this.cName = cName;
    this.cType = cType;
    this.listlayout = listlayout;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCombinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.custom_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the cast of the root comes after c_name and c_type, so those
   * two are checked before the root type. If c_name and c_type exist but next does not, id is
   * R.id.next when the block is left.
   */
  @NonNull
  public static CustomCombinationBinding bind(@NonNull View rootView) {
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

      RelativeLayout listlayout = (RelativeLayout) rootView;

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new CustomCombinationBinding((RelativeLayout) rootView, cName, cType, listlayout, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
