/*
 * Wraps the view tree of the choose-facility layout so that callers reach its recycler, two
 * spinners and two text views through typed final fields instead of repeated lookups. Both inflate
 * overloads end in bind, and bind also accepts a root that has already been inflated elsewhere.
 * bind looks up each required child in a fixed order and builds the holder only when all of them
 * are found. Otherwise it throws, naming the first id that was not found. Each field is set once
 * in the private constructor, and the holder keeps no other state.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class FragmentChooseFacilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView facilityRecycler;

  @NonNull
  public final Spinner materialSpinner2;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  private FragmentChooseFacilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView facilityRecycler, @NonNull Spinner materialSpinner2,
      @NonNull Spinner stateSpinner, @NonNull TextView textView5, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.facilityRecycler = facilityRecycler;
    this.materialSpinner2 = materialSpinner2;
    this.stateSpinner = stateSpinner;
    this.textView5 = textView5;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build layout
    // parameters. Attaching is then done by hand, which means a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_choose_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFacilityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so at a break it still holds the id that was not found.
    // For example, if the recycler is present but materialSpinner2 is absent, the message names
    // materialSpinner2 and the remaining lookups never run.
    missingId: {
      id = R.id.facility_recycler;
      RecyclerView facilityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (facilityRecycler == null) {
        break missingId;
      }

      id = R.id.materialSpinner2;
      Spinner materialSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (materialSpinner2 == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      Spinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new FragmentChooseFacilityBinding((ConstraintLayout) rootView, facilityRecycler,
          materialSpinner2, stateSpinner, textView5, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
