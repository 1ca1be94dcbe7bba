/*
 * Binds the two EditText views of the activity_addnotes layout to typed final fields. inflate
 * creates the view tree and passes it to bind. bind looks up notes_description first and then
 * notes_title, and calls the private constructor only if both are found. The root is cast to
 * CoordinatorLayout and returned by getRoot.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityAddnotesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText notesDescription;

  @NonNull
  public final EditText notesTitle;

  private ActivityAddnotesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText notesDescription, @NonNull EditText notesTitle) {
    this.rootView = rootView;
    this.notesDescription = notesDescription;
    this.notesTitle = notesTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddnotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddnotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent only supplies layout parameters; attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_addnotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddnotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The return is reached only when both lookups succeed; a null breaks out to the throw, with
    // id left set to the view that was missing.
    missingId: {
      id = R.id.notes_description;
      EditText notesDescription = ViewBindings.findChildViewById(rootView, id);
      if (notesDescription == null) {
        break missingId;
      }

      id = R.id.notes_title;
      EditText notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a missing child is reported before a wrong
      // root type would be.
      return new ActivityAddnotesBinding((CoordinatorLayout) rootView, notesDescription,
          notesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
