/*
 * Wraps the content_attendanceimage layout, rooted at a RelativeLayout, in typed references that
 * include a GestureOverlayView and a ScrollView. inflate builds the view tree without attaching
 * it, optionally adds it to a parent, and hands the root to bind. bind resolves ten child IDs in a
 * fixed order before building the binding. A missing child ends the process with an exception, so
 * a returned binding never holds null, and the contentAttendanceimage field is the root itself.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentAttendanceimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final Button clear;

  @NonNull
  public final RelativeLayout contentAttendanceimage;

  @NonNull
  public final RelativeLayout fulllayout;

  @NonNull
  public final RelativeLayout imagelayout;

  @NonNull
  public final TextView imagetext;

  @NonNull
  public final ScrollView scrollmain;

  @NonNull
  public final GestureOverlayView signaturePad;

  @NonNull
  public final RelativeLayout signaturefulllayout;

  @NonNull
  public final TextView signaturetext;

  @NonNull
  public final ImageView snapshot;

  /**
   * Only bind calls this constructor, after every view has been found.
   */
  private ContentAttendanceimageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cameraButton, @NonNull Button clear,
      @NonNull RelativeLayout contentAttendanceimage, @NonNull RelativeLayout fulllayout,
      @NonNull RelativeLayout imagelayout, @NonNull TextView imagetext,
      @NonNull ScrollView scrollmain, @NonNull GestureOverlayView signaturePad,
      @NonNull RelativeLayout signaturefulllayout, @NonNull TextView signaturetext,
      @NonNull ImageView snapshot) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.clear = clear;
    this.contentAttendanceimage = contentAttendanceimage;
    this.fulllayout = fulllayout;
    this.imagelayout = imagelayout;
    this.imagetext = imagetext;
    this.scrollmain = scrollmain;
    this.signaturePad = signaturePad;
    this.signaturefulllayout = signaturefulllayout;
    this.signaturetext = signaturetext;
    this.snapshot = snapshot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAttendanceimageBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAttendanceimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not parent;
    // parent, when non-null, only supplies layout parameters.
    View root = inflater.inflate(R.layout.content_attendanceimage, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails at this call with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAttendanceimageBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can report the exact view that was
    // missing.
    int id;
    missingId: {
      id = R.id.cameraButton;
      ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // The root view is cast, not searched for, and a root that is not a RelativeLayout throws
      // ClassCastException. This comes after the cameraButton and clear checks, so a missing child
      // reported there wins.
      RelativeLayout contentAttendanceimage = (RelativeLayout) rootView;

      id = R.id.fulllayout;
      RelativeLayout fulllayout = ViewBindings.findChildViewById(rootView, id);
      if (fulllayout == null) {
        break missingId;
      }

      id = R.id.imagelayout;
      RelativeLayout imagelayout = ViewBindings.findChildViewById(rootView, id);
      if (imagelayout == null) {
        break missingId;
      }

      id = R.id.imagetext;
      TextView imagetext = ViewBindings.findChildViewById(rootView, id);
      if (imagetext == null) {
        break missingId;
      }

      id = R.id.scrollmain;
      ScrollView scrollmain = ViewBindings.findChildViewById(rootView, id);
      if (scrollmain == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      GestureOverlayView signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signaturefulllayout;
      RelativeLayout signaturefulllayout = ViewBindings.findChildViewById(rootView, id);
      if (signaturefulllayout == null) {
        break missingId;
      }

      id = R.id.signaturetext;
      TextView signaturetext = ViewBindings.findChildViewById(rootView, id);
      if (signaturetext == null) {
        break missingId;
      }

      id = R.id.snapshot;
      ImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups returned null. The root appears both as the
      // private root and as contentAttendanceimage.
      return new ContentAttendanceimageBinding((RelativeLayout) rootView, cameraButton, clear,
          contentAttendanceimage, fulllayout, imagelayout, imagetext, scrollmain, signaturePad,
          signaturefulllayout, signaturetext, snapshot);
    }
    // Example: a layout lacking signaturePad passes the first six lookups and breaks at the
    // seventh, and the message names the resource ending in id/signaturePad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
