/*
 * Wraps the list_selecttag layout, a LinearLayout root with a single tagName TextView. inflate
 * builds the tree and passes it to bind, which returns a holder only when tagName is found.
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

public final class ListSelecttagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagName;

  private ListSelecttagBinding(@NonNull LinearLayout rootView, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelecttagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelecttagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attaching is a separate addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_selecttag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelecttagBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the block exits early only when no view with the tagName id is
    // found under the root.
    missingId: {
      TextView tagName = ViewBindings.findChildViewById(rootView, R.id.tagName);
      if (tagName == null) {
        id = R.id.tagName;
        break missingId;
      }
      return new ListSelecttagBinding((LinearLayout) rootView, tagName);
    }
    // Converts the missing id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
