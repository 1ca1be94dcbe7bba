/*
 * Holds the views of the list_product_combination layout: a LinearLayout root with four nested
 * LinearLayouts and four TextViews, exposed as public final fields. Code gets an instance through
 * inflate, which builds the tree from the layout resource, or through bind on an existing root.
 * bind resolves all eight children by id before the private constructor stores them. The fields
 * never change after construction, so one holder stays tied to one inflated tree.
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

public final class ListProductCombinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private ListProductCombinationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductCombinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is created detached and without parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; when attaching is asked for it happens through
    // addView, so the same bind call follows in both cases.
    View root = inflater.inflate(R.layout.list_product_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductCombinationBinding bind(@NonNull View rootView) {
    int id;
    // The four layouts are searched before the four text views; if layout3 is absent, for example,
    // the exception names layout3 even when text1 through text4 are also absent, since the later
    // lookups are skipped.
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
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, R.id.layout4);
      if (layout4 == null) {
        id = R.id.layout4;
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
      TextView text4 = ViewBindings.findChildViewById(rootView, R.id.text4);
      if (text4 == null) {
        id = R.id.text4;
        break missingId;
      }
      // All eight lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ListProductCombinationBinding((LinearLayout) rootView, layout1, layout2, layout3,
          layout4, text1, text2, text3, text4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
