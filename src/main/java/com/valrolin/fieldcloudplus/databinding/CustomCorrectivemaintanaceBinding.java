/*
 * Binds layout custom_correctivemaintanace to typed fields: seven TextViews, a LinearLayout, an
 * ImageView and a plain View found by id, plus the root RelativeLayout exposed both by getRoot and
 * as correctivelayout. Both inflate overloads route through bind, which checks every child in a
 * fixed order and calls the private constructor only when all are present. A missing child ends
 * bind with a NullPointerException naming the first absent id, so every public field of a returned
 * instance is non-null.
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

public final class CustomCorrectivemaintanaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callreason;

  @NonNull
  public final TextView category;

  @NonNull
  public final RelativeLayout correctivelayout;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout head;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying that id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView priority;

  @NonNull
  public final TextView ticketnumber;

  @NonNull
  public final TextView tickettype;

  private CustomCorrectivemaintanaceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView callreason, @NonNull TextView category,
      @NonNull RelativeLayout correctivelayout, @NonNull TextView customer, @NonNull TextView date,
      @NonNull LinearLayout head, @NonNull View line, @NonNull ImageView next,
      @NonNull TextView priority, @NonNull TextView ticketnumber, @NonNull TextView tickettype) {
    this.rootView = rootView;
    this.callreason = callreason;
    this.category = category;
    this.correctivelayout = correctivelayout;
    this.customer = customer;
    this.date = date;
    this.head = head;
    this.line = line;
    this.next = next;
    this.priority = priority;
    this.ticketnumber = ticketnumber;
    this.tickettype = tickettype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCorrectivemaintanaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCorrectivemaintanaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from the
    // parent while leaving the choice to attach to the flag below; true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_correctivemaintanace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow a fixed order: callreason, category, then the root cast, then customer through
   * tickettype. Because the cast sits after two lookups, a root that lacks callreason reports the
   * missing id rather than a ClassCastException. Example: with every child present except
   * priority, the break leaves id at R.id.priority and the later children are never looked up.
   */
  @NonNull
  public static CustomCorrectivemaintanaceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.callreason;
      TextView callreason = ViewBindings.findChildViewById(rootView, id);
      if (callreason == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // No lookup is needed for this field: it is the root itself, the same object the constructor
      // also receives as rootView.
      RelativeLayout correctivelayout = (RelativeLayout) rootView;

      id = R.id.customer;
      TextView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.priority;
      TextView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.ticketnumber;
      TextView ticketnumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketnumber == null) {
        break missingId;
      }

      id = R.id.tickettype;
      TextView tickettype = ViewBindings.findChildViewById(rootView, id);
      if (tickettype == null) {
        break missingId;
      }

      return new CustomCorrectivemaintanaceBinding((RelativeLayout) rootView, callreason, category,
          correctivelayout, customer, date, head, line, next, priority, ticketnumber, tickettype);
    }
    // Only a break reaches here, because the complete path returns inside the block; the resource
    // name gives a readable id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
