/*
 * Holds typed references to the content_spareparts layout: a LinearLayout root with one TextView
 * and one ListView. inflate builds the view tree and passes it to bind. bind looks up both
 * children by id and throws naming the first one absent; otherwise it returns a holder whose
 * getRoot gives back the bound root.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Unlike the other holders, the root here is a LinearLayout, and getRoot is typed to match.
 */
public final class ContentSparepartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView result;

  @NonNull
  public final ListView sparelistview;

  private ContentSparepartsBinding(@NonNull LinearLayout rootView, @NonNull TextView result,
      @NonNull ListView sparelistview) {
    this.rootView = rootView;
    this.result = result;
    this.sparelistview = sparelistview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSparepartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSparepartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind always receives the layout root. The parent, when one is
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.content_spareparts, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSparepartsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If result is absent, id stays R.id.result and the lookup for sparelistview never runs.
    missingId: {
      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.sparelistview;
      ListView sparelistview = ViewBindings.findChildViewById(rootView, id);
      if (sparelistview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ContentSparepartsBinding((LinearLayout) rootView, result, sparelistview);
    }
    // Converts the failing id into its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
