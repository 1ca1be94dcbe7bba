/*
 * Holds the views of the list_service_combination layout: three nested LinearLayouts and three
 * TextViews under a LinearLayout root. Callers get an instance from inflate, which builds the tree
 * from the layout resource and can attach it to a parent, or from bind on a tree they already
 * have. bind checks all six ids and only then calls the private constructor, so a holder always
 * carries six non-null children.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListServiceCombinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private ListServiceCombinationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListServiceCombinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListServiceCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false here so attaching stays a separate step; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_service_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListServiceCombinationBinding bind(@NonNull View rootView) {
    int id;
    // Layouts are looked up before text views; for example, if text2 is missing, the error names
    // text2 after layout1 to layout3 and text1 were found, and text3 is not searched.
    missingId: {
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, R.id.layout1);
      if (layout1 == null) {
        id = R.id.layout1;
        break missingId;
      }
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, R.id.layout2);
      if (layout2 == null) {
        id = R.id.layout2;
        break missingId;
      }
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, R.id.layout3);
      if (layout3 == null) {
        id = R.id.layout3;
        break missingId;
      }
      TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
      if (text1 == null) {
        id = R.id.text1;
        break missingId;
      }
      TextView text2 = ViewBindings.findChildViewById(rootView, R.id.text2);
      if (text2 == null) {
        id = R.id.text2;
        break missingId;
      }
      TextView text3 = ViewBindings.findChildViewById(rootView, R.id.text3);
      if (text3 == null) {
        id = R.id.text3;
        break missingId;
      }
      return new ListServiceCombinationBinding((LinearLayout) rootView, layout1, layout2, layout3,
          text1, text2, text3);
    }
    // getResourceName gives the name of the first missing id, and the NullPointerException signals
    // that the layout lacks a view this holder requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
