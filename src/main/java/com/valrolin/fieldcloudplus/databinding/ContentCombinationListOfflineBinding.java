/*
 * Wraps the content_combination_list_offline layout: seven children (TextViews, ImageViews and a
 * ProgressBar) found by id under a RelativeLayout root, which is also exposed as
 * contentCategoryList. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks each child in declaration order and builds the binding only after all seven are found.
 * Otherwise it throws a NullPointerException that names the first missing id, and no partial
 * binding exists.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentCombinationListOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cName;

  @NonNull
  public final TextView cType;

  /**
   * Holds the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentCategoryList;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView nohistory;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ContentCombinationListOfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cName, @NonNull TextView cType,
      @NonNull RelativeLayout contentCategoryList, @NonNull ImageView delete,
      @NonNull TextView details, @NonNull ImageView next, @NonNull TextView nohistory,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cName = cName;
    this.cType = cType;
    this.contentCategoryList = contentCategoryList;
    this.delete = delete;
    this.details = details;
    this.next = next;
    this.nohistory = nohistory;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCombinationListOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCombinationListOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params here, because attach is false.
    // Attachment is decided by the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.content_combination_list_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCombinationListOfflineBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // The id variable is updated before each lookup, so any break out of this block carries the id
    // that failed.
    missingId: {
      id = R.id.c_name;
      TextView cName = ViewBindings.findChildViewById(rootView, id);
      if (cName == null) {
        break missingId;
      }

      id = R.id.c_type;
      TextView cType = ViewBindings.findChildViewById(rootView, id);
      if (cType == null) {
        break missingId;
      }

      // Assigned without a lookup, so it cannot cause a missing-id failure. If the root is not a
      // RelativeLayout, this cast throws ClassCastException, but only after c_name and c_type have
      // been found.
      RelativeLayout contentCategoryList = (RelativeLayout) rootView;

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The lookup order is c_name, c_type, delete, details, next, nohistory, progressBar. With
      // both next and nohistory missing, only next is reported, because the first break stops the
      // sequence.
      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nohistory;
      TextView nohistory = ViewBindings.findChildViewById(rootView, id);
      if (nohistory == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentCategoryList, which matches the two
      // fields holding one object.
      return new ContentCombinationListOfflineBinding((RelativeLayout) rootView, cName, cType,
          contentCategoryList, delete, details, next, nohistory, progressBar);
    }
    // Reached only through a break. For example, if delete is missing, id equals R.id.delete, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
