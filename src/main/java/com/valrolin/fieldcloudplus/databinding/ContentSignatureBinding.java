/*
 * Holds typed references to the views of the content_signature layout: a RelativeLayout root with
 * a Button, a nested RelativeLayout, an ImageView, a TextView and a GestureOverlayView. inflate
 * creates the view tree and passes it to bind, which checks that each child id is present before
 * building the holder. The first absent id causes a NullPointerException that names it.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Instances exist only through inflate or bind, so every field refers to a view that was found.
 */
public final class ContentSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clear;

  /**
   * The same object as the root view, taken by casting rather than by lookup.
   */
  @NonNull
  public final RelativeLayout contentSignature;

  @NonNull
  public final RelativeLayout headingpart;

  @NonNull
  public final ImageView imagepng;

  @NonNull
  public final TextView questionform;

  /**
   * A GestureOverlayView from the platform's android.gesture package, bound like any other child
   * view.
   */
  @NonNull
  public final GestureOverlayView signaturePad;

  private ContentSignatureBinding(@NonNull RelativeLayout rootView, @NonNull Button clear,
      @NonNull RelativeLayout contentSignature, @NonNull RelativeLayout headingpart,
      @NonNull ImageView imagepng, @NonNull TextView questionform,
      @NonNull GestureOverlayView signaturePad) {
    this.rootView = rootView;
    this.clear = clear;
    this.contentSignature = contentSignature;
    this.headingpart = headingpart;
    this.imagepng = imagepng;
    this.questionform = questionform;
    this.signaturePad = signaturePad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is always the layout's own root view and is
    // what gets attached below.
    View root = inflater.inflate(R.layout.content_signature, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      RelativeLayout contentSignature = (RelativeLayout) rootView;

      id = R.id.headingpart;
      RelativeLayout headingpart = ViewBindings.findChildViewById(rootView, id);
      if (headingpart == null) {
        break missingId;
      }

      id = R.id.imagepng;
      ImageView imagepng = ViewBindings.findChildViewById(rootView, id);
      if (imagepng == null) {
        break missingId;
      }

      id = R.id.questionform;
      TextView questionform = ViewBindings.findChildViewById(rootView, id);
      if (questionform == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      GestureOverlayView signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new ContentSignatureBinding((RelativeLayout) rootView, clear, contentSignature,
          headingpart, imagepng, questionform, signaturePad);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
