/*
 * Binds the views of layout custom_category to typed fields: a TextView and two ImageViews found
 * by id, plus the root itself. The inflate overloads inflate the layout and hand the root to bind,
 * which does every lookup and is the only caller of the private constructor. The root is exposed
 * both through getRoot and as the listlayout field.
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

public final class CustomCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView done;

  @NonNull
  public final RelativeLayout listlayout;

  @NonNull
  public final ImageView next;

  private CustomCategoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView category,
      @NonNull ImageView done, @NonNull RelativeLayout listlayout, @NonNull ImageView next) {
    this.rootView = rootView;
    this.category = category;
    this.done = done;
    this.listlayout = listlayout;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if asked, happens through addView
    // on the next lines.
    View root = inflater.inflate(R.layout.custom_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only after category and done are found, so a layout missing category reports
   * that id even if its root is not a RelativeLayout.
   */
  @NonNull
  public static CustomCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      RelativeLayout listlayout = (RelativeLayout) rootView;

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new CustomCategoryBinding((RelativeLayout) rootView, category, done, listlayout, next);
    }
    // Runs only after a break; the success path returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
