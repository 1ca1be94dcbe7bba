/*
 * Holds the four child views of a layout whose root is a CoordinatorLayout. Both inflate methods
 * build the view tree and pass it to bind. bind looks the views up by ID in a fixed order and
 * calls the private constructor only once all four are found.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the activity_pan_card layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityPanCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final AppCompatImageView imgFront;

  @NonNull
  public final TextInputLayout inputPanCard;

  @NonNull
  public final Button panimagebutton;

  private ActivityPanCardBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnUpdate,
      @NonNull AppCompatImageView imgFront, @NonNull TextInputLayout inputPanCard,
      @NonNull Button panimagebutton) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imgFront = imgFront;
    this.inputPanCard = inputPanCard;
    this.panimagebutton = panimagebutton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the last lookup, so breaking out of this block leaves it on the
    // first view that was not found. Views after it are not looked for.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.img_front;
      AppCompatImageView imgFront = ViewBindings.findChildViewById(rootView, id);
      if (imgFront == null) {
        break missingId;
      }

      id = R.id.input_pan_card;
      TextInputLayout inputPanCard = ViewBindings.findChildViewById(rootView, id);
      if (inputPanCard == null) {
        break missingId;
      }

      id = R.id.panimagebutton;
      Button panimagebutton = ViewBindings.findChildViewById(rootView, id);
      if (panimagebutton == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, even when all
      // four views were found.
      return new ActivityPanCardBinding((CoordinatorLayout) rootView, btnUpdate, imgFront,
          inputPanCard, panimagebutton);
    }
    // Example: with img_front absent, id still holds R.id.img_front and the message ends with a
    // resource name of the form package:id/img_front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
