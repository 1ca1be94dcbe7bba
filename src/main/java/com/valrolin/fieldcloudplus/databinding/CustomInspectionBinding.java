/*
 * Binds the custom_inspection layout, turning a RelativeLayout root, four text views, a nested
 * RelativeLayout and an image view into final fields. Either inflate overload ends in bind. bind
 * performs six id lookups in a fixed order and constructs the object only if all succeed;
 * otherwise it throws with the first missing id's resource name.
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

public final class CustomInspectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answer;

  /**
   * Assigned the root itself, with no lookup, so this field and getRoot share one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout costomsSummary;

  @NonNull
  public final TextView heading;

  /**
   * A child RelativeLayout found by id, distinct from the root.
   */
  @NonNull
  public final RelativeLayout imagelayout;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionnumber;

  @NonNull
  public final ImageView signatureimage;

  private CustomInspectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView answer,
      @NonNull RelativeLayout costomsSummary, @NonNull TextView heading,
      @NonNull RelativeLayout imagelayout, @NonNull TextView question,
      @NonNull TextView questionnumber, @NonNull ImageView signatureimage) {
    this.rootView = rootView;
    this.answer = answer;
    this.costomsSummary = costomsSummary;
    this.heading = heading;
    this.imagelayout = imagelayout;
    this.question = question;
    this.questionnumber = questionnumber;
    this.signatureimage = signatureimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: with no parent, the layout's root params from the XML are ignored, and
    // nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout itself; attaching happens via addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInspectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      RelativeLayout costomsSummary = (RelativeLayout) rootView;

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.imagelayout;
      // The generic lookup casts on assignment, so a non-RelativeLayout under this id raises
      // ClassCastException rather than taking the missing-view path.
      RelativeLayout imagelayout = ViewBindings.findChildViewById(rootView, id);
      if (imagelayout == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionnumber;
      TextView questionnumber = ViewBindings.findChildViewById(rootView, id);
      if (questionnumber == null) {
        break missingId;
      }

      id = R.id.signatureimage;
      ImageView signatureimage = ViewBindings.findChildViewById(rootView, id);
      if (signatureimage == null) {
        break missingId;
      }

      return new CustomInspectionBinding((RelativeLayout) rootView, answer, costomsSummary, heading,
          imagelayout, question, questionnumber, signatureimage);
    }
    // id is whatever was set before the break; with question and signatureimage both absent, the
    // message names question, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
