/*
 * Gives typed access to a single grid cell layout: two text views, an image, an inner
 * LinearLayout, and the root itself exposed a second time as mainLayout. Both inflate overloads
 * end in bind, and bind resolves the children in a fixed order. It throws with the resource name
 * of the first child not found. The holder is immutable once built and does no further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class GridSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bulb;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView gridText;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than finding
   * it among the children.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout sublayout;

  private GridSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView bulb,
      @NonNull ImageView gridImage, @NonNull TextView gridText, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout sublayout) {
    this.rootView = rootView;
    this.bulb = bulb;
    this.gridImage = gridImage;
    this.gridText = gridText;
    this.mainLayout = mainLayout;
    this.sublayout = sublayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView instead of by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.grid_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSingleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup. If bulb and grid_image exist but grid_text does not, the break
    // occurs at the third check and the message names grid_text.
    missingId: {
      id = R.id.bulb;
      TextView bulb = ViewBindings.findChildViewById(rootView, id);
      if (bulb == null) {
        break missingId;
      }

      id = R.id.grid_image;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.grid_text;
      TextView gridText = ViewBindings.findChildViewById(rootView, id);
      if (gridText == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by casting rootView instead of by a child
      // lookup. That is also why id is not updated before this step.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.sublayout;
      LinearLayout sublayout = ViewBindings.findChildViewById(rootView, id);
      if (sublayout == null) {
        break missingId;
      }

      return new GridSingleBinding((LinearLayout) rootView, bulb, gridImage, gridText, mainLayout,
          sublayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
