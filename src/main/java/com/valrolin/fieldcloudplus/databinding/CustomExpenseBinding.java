/*
 * Gives typed access to the four text views of the custom_expense layout and to its RelativeLayout
 * root. Both inflate overloads end in bind, which can also wrap a view inflated elsewhere. bind
 * checks each child in a fixed order and builds the object only if every child is present;
 * otherwise it throws, naming the first missing id.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomExpenseBinding implements ViewBinding {
  /**
   * Same object as customExpense: bind assigns the root to both, so getRoot and that field cannot
   * diverge.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountvalue;

  @NonNull
  public final RelativeLayout customExpense;

  @NonNull
  public final TextView datevalue;

  @NonNull
  public final TextView descriptionvalue;

  @NonNull
  public final TextView typevalue;

  private CustomExpenseBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountvalue,
      @NonNull RelativeLayout customExpense, @NonNull TextView datevalue,
      @NonNull TextView descriptionvalue, @NonNull TextView typevalue) {
    this.rootView = rootView;
    this.amountvalue = amountvalue;
    this.customExpense = customExpense;
    this.datevalue = datevalue;
    this.descriptionvalue = descriptionvalue;
    this.typevalue = typevalue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view separately, so root is always the layout's own
    // view and never the parent; passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExpenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.amountvalue;
      TextView amountvalue = ViewBindings.findChildViewById(rootView, id);
      if (amountvalue == null) {
        break missingId;
      }

      // No lookup fills this field: the root itself does, and a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout customExpense = (RelativeLayout) rootView;

      id = R.id.datevalue;
      TextView datevalue = ViewBindings.findChildViewById(rootView, id);
      if (datevalue == null) {
        break missingId;
      }

      id = R.id.descriptionvalue;
      TextView descriptionvalue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionvalue == null) {
        break missingId;
      }

      id = R.id.typevalue;
      TextView typevalue = ViewBindings.findChildViewById(rootView, id);
      if (typevalue == null) {
        break missingId;
      }

      return new CustomExpenseBinding((RelativeLayout) rootView, amountvalue, customExpense,
          datevalue, descriptionvalue, typevalue);
    }
    // Only reachable through a break, so id still holds the failing lookup's id; with both
    // datevalue and typevalue absent, the message names datevalue because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
