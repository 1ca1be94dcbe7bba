/*
 * Binds a LinearLayout root to a Button, a RecyclerView and a TextInputLayout. inflate builds the
 * views and passes the root to bind. bind finds the three children by ID in the order button,
 * recycler_view, text_input_layout2 before calling the constructor.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the activity_update_defect_images layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityUpdateDefectImagesBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is bind's argument cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TextInputLayout wrapper. Nothing here binds the text field inside it, so callers reach that
   * field through this view.
   */
  @NonNull
  public final TextInputLayout textInputLayout2;

  private ActivityUpdateDefectImagesBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout textInputLayout2) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.textInputLayout2 = textInputLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateDefectImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateDefectImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. The manual addView attaches when asked, and
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_update_defect_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateDefectImagesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break leaves it on the failed view. Lookups stop
    // at the first miss.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_input_layout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      return new ActivityUpdateDefectImagesBinding((LinearLayout) rootView, button, recyclerView,
          textInputLayout2);
    }
    // Example: if the button exists but recycler_view does not, the message names
    // package:id/recycler_view, and text_input_layout2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
