/*
 * Binds layout custom_correctivemaintanace_close to typed fields whose ids all end in _close:
 * seven TextViews, a LinearLayout, an ImageView and a plain View found by id, plus the root
 * RelativeLayout, which is kept as both rootView and correctivelayoutClose. The inflate overloads
 * create the root and pass it to bind; bind may also be called directly on a root inflated
 * elsewhere. bind checks each child in turn and builds the instance through the private
 * constructor only after all ten are found, so a returned binding never holds a null field.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomCorrectivemaintanaceCloseBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot or correctivelayoutClose, which hold the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callreasonClose;

  @NonNull
  public final TextView categoryClose;

  @NonNull
  public final RelativeLayout correctivelayoutClose;

  @NonNull
  public final TextView customerClose;

  @NonNull
  public final TextView dateClose;

  @NonNull
  public final LinearLayout headClose;

  /**
   * Declared as View rather than a subclass, so any view type carrying line_close satisfies the
   * lookup.
   */
  @NonNull
  public final View lineClose;

  @NonNull
  public final ImageView nextClose;

  @NonNull
  public final TextView priorityClose;

  @NonNull
  public final TextView ticketnumberClose;

  @NonNull
  public final TextView tickettypeClose;

  private CustomCorrectivemaintanaceCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView callreasonClose, @NonNull TextView categoryClose,
      @NonNull RelativeLayout correctivelayoutClose, @NonNull TextView customerClose,
      @NonNull TextView dateClose, @NonNull LinearLayout headClose, @NonNull View lineClose,
      @NonNull ImageView nextClose, @NonNull TextView priorityClose,
      @NonNull TextView ticketnumberClose, @NonNull TextView tickettypeClose) {
    this.rootView = rootView;
    this.callreasonClose = callreasonClose;
    this.categoryClose = categoryClose;
    this.correctivelayoutClose = correctivelayoutClose;
    this.customerClose = customerClose;
    this.dateClose = dateClose;
    this.headClose = headClose;
    this.lineClose = lineClose;
    this.nextClose = nextClose;
    this.priorityClose = priorityClose;
    this.ticketnumberClose = ticketnumberClose;
    this.tickettypeClose = tickettypeClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCorrectivemaintanaceCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCorrectivemaintanaceCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only takes layout params from parent; attaching is
    // left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_correctivemaintanace_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for the error reported: callreason_close and category_close are looked up before
   * the root is cast to RelativeLayout, and the remaining eight after. Example: if head_close is
   * the only missing id, the break happens with id set to R.id.head_close, so line_close and later
   * are not searched and the message names head_close.
   */
  @NonNull
  public static CustomCorrectivemaintanaceCloseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.callreason_close;
      TextView callreasonClose = ViewBindings.findChildViewById(rootView, id);
      if (callreasonClose == null) {
        break missingId;
      }

      id = R.id.category_close;
      TextView categoryClose = ViewBindings.findChildViewById(rootView, id);
      if (categoryClose == null) {
        break missingId;
      }

      // Taken from the root itself without a lookup, so no id is checked for this field.
      RelativeLayout correctivelayoutClose = (RelativeLayout) rootView;

      id = R.id.customer_close;
      TextView customerClose = ViewBindings.findChildViewById(rootView, id);
      if (customerClose == null) {
        break missingId;
      }

      id = R.id.date_close;
      TextView dateClose = ViewBindings.findChildViewById(rootView, id);
      if (dateClose == null) {
        break missingId;
      }

      id = R.id.head_close;
      LinearLayout headClose = ViewBindings.findChildViewById(rootView, id);
      if (headClose == null) {
        break missingId;
      }

      id = R.id.line_close;
      View lineClose = ViewBindings.findChildViewById(rootView, id);
      if (lineClose == null) {
        break missingId;
      }

      id = R.id.next_close;
      ImageView nextClose = ViewBindings.findChildViewById(rootView, id);
      if (nextClose == null) {
        break missingId;
      }

      id = R.id.priority_close;
      TextView priorityClose = ViewBindings.findChildViewById(rootView, id);
      if (priorityClose == null) {
        break missingId;
      }

      id = R.id.ticketnumber_close;
      TextView ticketnumberClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketnumberClose == null) {
        break missingId;
      }

      id = R.id.tickettype_close;
      TextView tickettypeClose = ViewBindings.findChildViewById(rootView, id);
      if (tickettypeClose == null) {
        break missingId;
      }

      return new CustomCorrectivemaintanaceCloseBinding((RelativeLayout) rootView, callreasonClose,
          categoryClose, correctivelayoutClose, customerClose, dateClose, headClose, lineClose,
          nextClose, priorityClose, ticketnumberClose, tickettypeClose);
    }
    // Only reachable by break; getResourceName maps the numeric id to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
