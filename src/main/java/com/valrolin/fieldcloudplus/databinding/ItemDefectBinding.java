/*
 * Binds the defect item layout, exposing four text views for date-time, defect number, details and
 * equipment. Callers inflate the layout with either inflate overload or pass an existing root to
 * bind. bind finds the four text views in a fixed order, casts the root to ConstraintLayout once
 * all are found, and otherwise throws a NullPointerException that names the first id absent. The
 * resulting holder is immutable and has no behaviour beyond getRoot.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ItemDefectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDatetime;

  @NonNull
  public final TextView txtDefectNumber;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtEquipment;

  private ItemDefectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtDatetime,
      @NonNull TextView txtDefectNumber, @NonNull TextView txtDetails,
      @NonNull TextView txtEquipment) {
    this.rootView = rootView;
    this.txtDatetime = txtDatetime;
    this.txtDefectNumber = txtDefectNumber;
    this.txtDetails = txtDetails;
    this.txtEquipment = txtEquipment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches afterwards only when the flag is set. A true flag
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_defect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Because id is overwritten before each lookup, a layout missing only txt_equipment passes the
    // first three checks, breaks at the fourth, and reports txt_equipment. A layout missing
    // several of the views reports only the earliest in this order.
    missingId: {
      id = R.id.txt_datetime;
      TextView txtDatetime = ViewBindings.findChildViewById(rootView, id);
      if (txtDatetime == null) {
        break missingId;
      }

      id = R.id.txt_defect_number;
      TextView txtDefectNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDefectNumber == null) {
        break missingId;
      }

      id = R.id.txt_details;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txt_equipment;
      TextView txtEquipment = ViewBindings.findChildViewById(rootView, id);
      if (txtEquipment == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      return new ItemDefectBinding((ConstraintLayout) rootView, txtDatetime, txtDefectNumber,
          txtDetails, txtEquipment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
