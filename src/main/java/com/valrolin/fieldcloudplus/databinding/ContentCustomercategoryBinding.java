/*
 * Wraps the content_customercategory layout: under a LinearLayout root, three ImageView and
 * TextView pairs (individual, organization, self) are exposed as final fields. The inflate
 * overloads create the tree and defer to bind. bind finds all six children by id and throws if any
 * is absent. Because the constructor is private, a binding exists only once every lookup has
 * succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Unlike bindings that expose their root under a second field, this one reaches the root only
 * through getRoot.
 */
public final class ContentCustomercategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView individualImg;

  @NonNull
  public final TextView individualTxt;

  @NonNull
  public final ImageView organizationImg;

  @NonNull
  public final TextView organizationTxt;

  @NonNull
  public final ImageView selfImg;

  @NonNull
  public final TextView selfTxt;

  /**
   * Receives the six views in the same order bind finds them. All six are already checked to be
   * non-null.
   */
  private ContentCustomercategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView individualImg, @NonNull TextView individualTxt,
      @NonNull ImageView organizationImg, @NonNull TextView organizationTxt,
      @NonNull ImageView selfImg, @NonNull TextView selfTxt) {
    this.rootView = rootView;
    this.individualImg = individualImg;
    this.individualTxt = individualTxt;
    this.organizationImg = organizationImg;
    this.organizationTxt = organizationTxt;
    this.selfImg = selfImg;
    this.selfTxt = selfTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCustomercategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCustomercategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so attaching is left to the addView below. That call
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_customercategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCustomercategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // Each lookup sets id first, so a break exits this block with the failing id. The code after
    // the block reads it to build the message.
    missingId: {
      id = R.id.individual_img;
      ImageView individualImg = ViewBindings.findChildViewById(rootView, id);
      if (individualImg == null) {
        break missingId;
      }

      id = R.id.individual_txt;
      TextView individualTxt = ViewBindings.findChildViewById(rootView, id);
      if (individualTxt == null) {
        break missingId;
      }

      // The search order is individual_img, individual_txt, organization_img, organization_txt,
      // self_img, self_txt. If organization_txt and self_img are both missing, only
      // organization_txt is reported.
      id = R.id.organization_img;
      ImageView organizationImg = ViewBindings.findChildViewById(rootView, id);
      if (organizationImg == null) {
        break missingId;
      }

      id = R.id.organization_txt;
      TextView organizationTxt = ViewBindings.findChildViewById(rootView, id);
      if (organizationTxt == null) {
        break missingId;
      }

      id = R.id.self_img;
      ImageView selfImg = ViewBindings.findChildViewById(rootView, id);
      if (selfImg == null) {
        break missingId;
      }

      id = R.id.self_txt;
      TextView selfTxt = ViewBindings.findChildViewById(rootView, id);
      if (selfTxt == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, after all
      // six lookups have succeeded.
      return new ContentCustomercategoryBinding((LinearLayout) rootView, individualImg,
          individualTxt, organizationImg, organizationTxt, selfImg, selfTxt);
    }
    // For example, if only self_txt is missing, id holds R.id.self_txt, and its full resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
