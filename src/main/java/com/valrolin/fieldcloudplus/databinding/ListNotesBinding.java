/*
 * Holds typed references to the views of the list_notes layout: a LinearLayout root containing a
 * CardView and two TextViews for a note's title and description. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated view to bind. Both paths end in
 * bind, which looks up each child by id and builds the holder only if all three are found.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView notesDescription;

  @NonNull
  public final TextView notesTitle;

  private ListNotesBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView notesDescription, @NonNull TextView notesTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.notesDescription = notesDescription;
    this.notesTitle = notesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; attaching is
    // done by addView below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.list_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNotesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails records its id and leaves the block; for example, if card_view is
    // found but notes_description is not, the error names notes_description and notes_title is
    // never searched.
    missingId: {
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        id = R.id.card_view;
        break missingId;
      }
      TextView notesDescription = ViewBindings.findChildViewById(rootView, R.id.notes_description);
      if (notesDescription == null) {
        id = R.id.notes_description;
        break missingId;
      }
      TextView notesTitle = ViewBindings.findChildViewById(rootView, R.id.notes_title);
      if (notesTitle == null) {
        id = R.id.notes_title;
        break missingId;
      }
      // Reached only when all three children exist; the cast needs the root to be a LinearLayout.
      return new ListNotesBinding((LinearLayout) rootView, cardView, notesDescription, notesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
