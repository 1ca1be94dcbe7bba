/*
 * Inflates the custom_subcategory layout and binds its RelativeLayout root and 22 descendant views
 * as public final fields. The children are five image views, four edit texts, six text views, five
 * nested relative layouts, a button and a radio group. inflate creates the tree and hands the root
 * to bind. bind looks up every child by id in field order; the first lookup that returns null
 * aborts with an exception naming that id. Only when all 22 are found does the private constructor
 * receive them. Any layout used with this binding must therefore contain all these ids with the
 * declared view types.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomSubcategoryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return it without a cast; bind performs the cast once,
   * at construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final Button clear;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final EditText dateet;

  @NonNull
  public final RelativeLayout datelayout;

  @NonNull
  public final TextView ddtextview;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout imagelayout;

  @NonNull
  public final TextView imagetext;

  @NonNull
  public final EditText inteditText;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView question;

  @NonNull
  public final RelativeLayout questionbox;

  @NonNull
  public final TextView questionnumber;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RelativeLayout signaturefulllayout;

  @NonNull
  public final TextView signaturetext;

  @NonNull
  public final ImageView snapshot;

  @NonNull
  public final EditText timeet;

  @NonNull
  public final RelativeLayout timelayout;

  @NonNull
  public final TextView type;

  /**
   * Parameters follow field order. Several share a type, for example six TextViews and five
   * RelativeLayouts. Swapping two of the same type would compile but bind the wrong view, so the
   * call in bind must keep this exact order.
   */
  private CustomSubcategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView calendar,
      @NonNull ImageView cameraButton, @NonNull Button clear, @NonNull ImageView clock,
      @NonNull EditText dateet, @NonNull RelativeLayout datelayout, @NonNull TextView ddtextview,
      @NonNull EditText editText, @NonNull RelativeLayout imagelayout, @NonNull TextView imagetext,
      @NonNull EditText inteditText, @NonNull ImageView picture, @NonNull TextView question,
      @NonNull RelativeLayout questionbox, @NonNull TextView questionnumber,
      @NonNull RadioGroup radiogroup, @NonNull RelativeLayout signaturefulllayout,
      @NonNull TextView signaturetext, @NonNull ImageView snapshot, @NonNull EditText timeet,
      @NonNull RelativeLayout timelayout, @NonNull TextView type) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.cameraButton = cameraButton;
    this.clear = clear;
    this.clock = clock;
    this.dateet = dateet;
    this.datelayout = datelayout;
    this.ddtextview = ddtextview;
    this.editText = editText;
    this.imagelayout = imagelayout;
    this.imagetext = imagetext;
    this.inteditText = inteditText;
    this.picture = picture;
    this.question = question;
    this.questionbox = questionbox;
    this.questionnumber = questionnumber;
    this.radiogroup = radiogroup;
    this.signaturefulllayout = signaturefulllayout;
    this.signaturetext = signaturetext;
    this.snapshot = snapshot;
    this.timeet = timeet;
    this.timelayout = timelayout;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes from the XML produce no layout parameters; a
    // caller adding the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent; attaching
    // is a separate step so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.custom_subcategory, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSubcategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The checks run in field order, calendar through type, so with several ids missing only the
    // earliest in that order appears in the error.
    missingId: {
      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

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

      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dateet;
      // The generic lookup is cast to EditText on assignment. A view with id dateet of another
      // class throws ClassCastException here rather than being reported as missing.
      EditText dateet = ViewBindings.findChildViewById(rootView, id);
      if (dateet == null) {
        break missingId;
      }

      id = R.id.datelayout;
      RelativeLayout datelayout = ViewBindings.findChildViewById(rootView, id);
      if (datelayout == null) {
        break missingId;
      }

      id = R.id.ddtextview;
      TextView ddtextview = ViewBindings.findChildViewById(rootView, id);
      if (ddtextview == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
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

      id = R.id.inteditText;
      EditText inteditText = ViewBindings.findChildViewById(rootView, id);
      if (inteditText == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionbox;
      RelativeLayout questionbox = ViewBindings.findChildViewById(rootView, id);
      if (questionbox == null) {
        break missingId;
      }

      id = R.id.questionnumber;
      TextView questionnumber = ViewBindings.findChildViewById(rootView, id);
      if (questionnumber == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      // Like the other lookups, a view with this id that is not a RadioGroup fails with
      // ClassCastException, not with the missing-view message.
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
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

      id = R.id.timeet;
      EditText timeet = ViewBindings.findChildViewById(rootView, id);
      if (timeet == null) {
        break missingId;
      }

      id = R.id.timelayout;
      RelativeLayout timelayout = ViewBindings.findChildViewById(rootView, id);
      if (timelayout == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is cast only here, after all 22 lookups. A non-RelativeLayout root with a missing
      // child reports the missing id first; otherwise it fails here with ClassCastException.
      return new CustomSubcategoryBinding((RelativeLayout) rootView, calendar, cameraButton, clear,
          clock, dateet, datelayout, ddtextview, editText, imagelayout, imagetext, inteditText,
          picture, question, questionbox, questionnumber, radiogroup, signaturefulllayout,
          signaturetext, snapshot, timeet, timelayout, type);
    }
    // id is the one that failed. If timeet, timelayout and type are all absent, id is R.id.timeet
    // and the message ends in id/timeet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
