/*
 * Binds layout custom_combinationdetails to typed fields: the root RelativeLayout, exposed as
 * contentAtmlistactivity as well as through getRoot, and two TextViews found by id. The inflate
 * overloads produce the root view and delegate to bind, which is also the entry point for an
 * existing root. Only bind calls the private constructor, and only after both lookups succeed.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomCombinationdetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentAtmlistactivity;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  private CustomCombinationdetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentAtmlistactivity, @NonNull TextView name, @NonNull TextView type) {
    this.rootView = rootView;
    this.contentAtmlistactivity = contentAtmlistactivity;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCombinationdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCombinationdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching is controlled here; the parent, if any, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.custom_combinationdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast first, before name and type are looked up; a missing type after a found name
   * leaves id at R.id.type for the exception message.
   */
  @NonNull
  public static CustomCombinationdetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      RelativeLayout contentAtmlistactivity = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new CustomCombinationdetailsBinding((RelativeLayout) rootView, contentAtmlistactivity,
          name, type);
    }
    // Executed only when a lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
