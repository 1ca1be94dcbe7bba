/*
 * Binds the list_people layout, whose root is a CardView holding a count label and an employee
 * name label. inflate builds the view tree from the layout resource and passes it to bind, which
 * resolves both TextViews by id and returns a holder whose getRoot gives back the CardView.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListPeopleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView employeeName;

  private ListPeopleBinding(@NonNull CardView rootView, @NonNull TextView countText,
      @NonNull TextView employeeName) {
    this.rootView = rootView;
    this.countText = countText;
    this.employeeName = employeeName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent,
    // while the flag checked next decides whether the root is attached.
    View root = inflater.inflate(R.layout.list_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView countText = ViewBindings.findChildViewById(rootView, R.id.countText);
      if (countText == null) {
        id = R.id.countText;
        break missingId;
      }
      TextView employeeName = ViewBindings.findChildViewById(rootView, R.id.employeeName);
      if (employeeName == null) {
        id = R.id.employeeName;
        break missingId;
      }
      // Both lookups succeeded here; a root that is not a CardView would fail this cast.
      return new ListPeopleBinding((CardView) rootView, countText, employeeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
