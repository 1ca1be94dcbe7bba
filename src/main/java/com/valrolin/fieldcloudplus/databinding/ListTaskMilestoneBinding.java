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

/**
 * A view binding for the `list_task_milestone.xml` layout file. It provides access to the
 * views in the layout file.
 */
public final class ListTaskMilestoneBinding implements ViewBinding {
  /**
   * The top-level card. `cardView` is the same object, taken by casting the root.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The root card of the milestone item.
   */
  @NonNull
  public final CardView cardView;

  /**
   * A text view to display the date of the milestone.
   */
  @NonNull
  public final TextView date;

  /**
   * Required child R.id.dueDays. If it is absent, bind throws a NullPointerException naming it.
   */
  @NonNull
  public final TextView dueDays;

  /**
   * A text field to display the name of the milestone.
   */
  @NonNull
  public final TextView milestoneName;

  /**
   * A text view to display the month of the milestone.
   */
  @NonNull
  public final TextView monthName;

  /**
   * A text field to display the name of the responsible person for the milestone.
   */
  @NonNull
  public final TextView responsiblePerson;

  /**
   * Private, so only bind creates instances, and only after all five text views are found.
   */
  private ListTaskMilestoneBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView date, @NonNull TextView dueDays, @NonNull TextView milestoneName,
      @NonNull TextView monthName, @NonNull TextView responsiblePerson) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.date = date;
    this.dueDays = dueDays;
    this.milestoneName = milestoneName;
    this.monthName = monthName;
    this.responsiblePerson = responsiblePerson;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTaskMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTaskMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached and the item is added to parent only on request. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_task_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTaskMilestoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    CardView cardView = (CardView) rootView;

    int id;
    // The cast before this block runs first, so a root that is not a CardView fails with
    // ClassCastException before any lookup.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dueDays;
      TextView dueDays = ViewBindings.findChildViewById(rootView, id);
      if (dueDays == null) {
        break missingId;
      }

      id = R.id.milestoneName;
      TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
      if (milestoneName == null) {
        break missingId;
      }

      id = R.id.monthName;
      TextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.responsiblePerson;
      TextView responsiblePerson = ViewBindings.findChildViewById(rootView, id);
      if (responsiblePerson == null) {
        break missingId;
      }

      return new ListTaskMilestoneBinding((CardView) rootView, cardView, date, dueDays, milestoneName,
          monthName, responsiblePerson);
    }
    // Reports the last ID tried, which is the first required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
