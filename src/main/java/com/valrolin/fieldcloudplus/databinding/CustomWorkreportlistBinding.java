/*
 * Binds the custom_workreportlist layout: a RelativeLayout row with date, description, status and
 * ticket texts and an image. bind checks those five children in order and builds the holder. The
 * inflate overloads only create the view tree first. customWorkreportlist refers to the root
 * itself.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomWorkreportlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root view, set by a cast in bind.
   */
  @NonNull
  public final RelativeLayout customWorkreportlist;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView ticket;

  private CustomWorkreportlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customWorkreportlist, @NonNull TextView date,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView status,
      @NonNull TextView ticket) {
    this.rootView = rootView;
    this.customWorkreportlist = customWorkreportlist;
    this.date = date;
    this.description = description;
    this.image = image;
    this.status = status;
    this.ticket = ticket;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWorkreportlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWorkreportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the attach step below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_workreportlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWorkreportlistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // Cast first, before any child lookup, so a wrong root type fails here with
      // ClassCastException.
      RelativeLayout customWorkreportlist = (RelativeLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // If this id belongs to a view that is not an ImageView, the cast on assignment throws
      // ClassCastException instead of the missing-view NullPointerException.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.ticket;
      TextView ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      return new CustomWorkreportlistBinding((RelativeLayout) rootView, customWorkreportlist, date,
          description, image, status, ticket);
    }
    // Builds the message from the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
