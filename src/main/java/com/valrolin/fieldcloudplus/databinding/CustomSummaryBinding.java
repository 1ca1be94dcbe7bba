/*
 * Inflates the custom_summary layout and holds final references to its RelativeLayout root and
 * eleven descendants. These are six text views, three image views and two nested relative layouts.
 * inflate builds the tree and passes the root to bind. bind resolves each child by id in field
 * order and throws at the first one missing, so a constructed binding always has every field set.
 * The root is exposed both by getRoot and as costomsSummary.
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

public final class CustomSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answer;

  /**
   * Alias of rootView; bind passes the same cast root into both constructor slots.
   */
  @NonNull
  public final RelativeLayout costomsSummary;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imageedit;

  @NonNull
  public final RelativeLayout imagelayout;

  @NonNull
  public final TextView imagequestion;

  @NonNull
  public final TextView imagequestionnumber;

  @NonNull
  public final TextView questions;

  @NonNull
  public final RelativeLayout questionslayout;

  @NonNull
  public final TextView questionumbervalue;

  @NonNull
  public final ImageView signatureimage;

  private CustomSummaryBinding(@NonNull RelativeLayout rootView, @NonNull TextView answer,
      @NonNull RelativeLayout costomsSummary, @NonNull ImageView edit, @NonNull TextView heading,
      @NonNull ImageView imageedit, @NonNull RelativeLayout imagelayout,
      @NonNull TextView imagequestion, @NonNull TextView imagequestionnumber,
      @NonNull TextView questions, @NonNull RelativeLayout questionslayout,
      @NonNull TextView questionumbervalue, @NonNull ImageView signatureimage) {
    this.rootView = rootView;
    this.answer = answer;
    this.costomsSummary = costomsSummary;
    this.edit = edit;
    this.heading = heading;
    this.imageedit = imageedit;
    this.imagelayout = imagelayout;
    this.imagequestion = imagequestion;
    this.imagequestionnumber = imagequestionnumber;
    this.questions = questions;
    this.questionslayout = questionslayout;
    this.questionumbervalue = questionumbervalue;
    this.signatureimage = signatureimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from its XML attributes until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind casts; attaching
    // through the inflater would instead return the parent.
    View root = inflater.inflate(R.layout.custom_summary, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // Cast only after answer is found. A root that is not a RelativeLayout fails here with
      // ClassCastException before the remaining lookups run.
      RelativeLayout costomsSummary = (RelativeLayout) rootView;

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.imageedit;
      ImageView imageedit = ViewBindings.findChildViewById(rootView, id);
      if (imageedit == null) {
        break missingId;
      }

      id = R.id.imagelayout;
      // The lookup searches only below this root, so other layouts that reuse the imagelayout id
      // do not affect which view is bound here.
      RelativeLayout imagelayout = ViewBindings.findChildViewById(rootView, id);
      if (imagelayout == null) {
        break missingId;
      }

      id = R.id.imagequestion;
      TextView imagequestion = ViewBindings.findChildViewById(rootView, id);
      if (imagequestion == null) {
        break missingId;
      }

      id = R.id.imagequestionnumber;
      TextView imagequestionnumber = ViewBindings.findChildViewById(rootView, id);
      if (imagequestionnumber == null) {
        break missingId;
      }

      id = R.id.questions;
      TextView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.questionslayout;
      RelativeLayout questionslayout = ViewBindings.findChildViewById(rootView, id);
      if (questionslayout == null) {
        break missingId;
      }

      id = R.id.questionumbervalue;
      TextView questionumbervalue = ViewBindings.findChildViewById(rootView, id);
      if (questionumbervalue == null) {
        break missingId;
      }

      id = R.id.signatureimage;
      ImageView signatureimage = ViewBindings.findChildViewById(rootView, id);
      if (signatureimage == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once as costomsSummary. The
      // remaining arguments must match the constructor order, since several TextViews are
      // interchangeable to the compiler.
      return new CustomSummaryBinding((RelativeLayout) rootView, answer, costomsSummary, edit,
          heading, imageedit, imagelayout, imagequestion, imagequestionnumber, questions,
          questionslayout, questionumbervalue, signatureimage);
    }
    // id holds the failing lookup. For example, with answer through questions present but
    // questionslayout absent, the message ends in id/questionslayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
