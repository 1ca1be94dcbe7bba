/*
 * Binds the answer item layout, exposing an image, an image container, and text views for answer,
 * question and remarks. The inflate overloads inflate that layout and pass the root to bind, which
 * looks up the five children in a fixed order. Only when every one is found does bind cast the
 * root to ConstraintLayout and build the holder. The first absent child ends binding with a
 * NullPointerException naming its resource. The fields are final and are filled only by the
 * private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Found by id inside the root like the other fields, and typed LinearLayout, so the view with
   * that id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout linearLayoutImages;

  @NonNull
  public final TextView txtAns;

  @NonNull
  public final TextView txtQue;

  @NonNull
  public final TextView txtRemarks;

  private ItemAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayoutImages, @NonNull TextView txtAns, @NonNull TextView txtQue,
      @NonNull TextView txtRemarks) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.linearLayoutImages = linearLayoutImages;
    this.txtAns = txtAns;
    this.txtQue = txtQue;
    this.txtRemarks = txtRemarks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. The explicit addView attaches when
    // requested, and fails on a null parent.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups stop at the first absent child. For example, if imageView2 and linearLayoutImages
    // are found but txt_ans is not, id still holds txt_ans at the break, and the question and
    // remarks views are never searched.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutImages;
      LinearLayout linearLayoutImages = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutImages == null) {
        break missingId;
      }

      id = R.id.txt_ans;
      TextView txtAns = ViewBindings.findChildViewById(rootView, id);
      if (txtAns == null) {
        break missingId;
      }

      id = R.id.txt_que;
      TextView txtQue = ViewBindings.findChildViewById(rootView, id);
      if (txtQue == null) {
        break missingId;
      }

      id = R.id.txt_remarks;
      TextView txtRemarks = ViewBindings.findChildViewById(rootView, id);
      if (txtRemarks == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. Every one of them is non-null at this
      // point, because each null result broke out earlier.
      return new ItemAnswerBinding((ConstraintLayout) rootView, imageView2, linearLayoutImages,
          txtAns, txtQue, txtRemarks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
