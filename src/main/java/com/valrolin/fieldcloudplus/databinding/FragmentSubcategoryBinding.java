/*
 * Binds the subcategory layout and exposes its one required ListView, questionslist. The inflate
 * overloads inflate the layout and optionally add it to a parent, then call bind. bind finds the
 * list among the root's children, casts the root to RelativeLayout, and throws with the list's
 * resource name if the list is absent.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class FragmentSubcategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView questionslist;

  private FragmentSubcategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView questionslist) {
    this.rootView = rootView;
    this.questionslist = questionslist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach set to false and only uses parent for layout parameters. The
    // addView below attaches when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubcategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // With a single lookup, a break here always means questionslist was not found, and that is the
    // name the message reports.
    missingId: {
      id = R.id.questionslist;
      ListView questionslist = ViewBindings.findChildViewById(rootView, id);
      if (questionslist == null) {
        break missingId;
      }

      return new FragmentSubcategoryBinding((RelativeLayout) rootView, questionslist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
