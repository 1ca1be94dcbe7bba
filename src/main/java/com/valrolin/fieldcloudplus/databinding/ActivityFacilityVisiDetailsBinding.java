/*
 * Binds the activity_facility_visi_details layout to eleven typed views under a LinearLayout root:
 * two CardViews, an inner LinearLayout, a ScrollView and seven TextViews. inflate creates the view
 * tree, and bind looks up every view by id, in field order, before any binding exists. A caller
 * therefore gets either all eleven views or an exception. The binding keeps no other state;
 * getRoot returns the outer LinearLayout to show or attach.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Views of the activity_facility_visi_details layout. bind finds every view or throws, so no field is ever null.
 */
public final class ActivityFacilityVisiDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCheckIn;

  @NonNull
  public final CardView cardCheckOut;

  /**
   * A child view with id linear_layout, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtCheckinTime;

  @NonNull
  public final TextView txtCheckoutTime;

  @NonNull
  public final TextView txtFacility;

  @NonNull
  public final TextView txtMstEmail1;

  @NonNull
  public final TextView txtMstEmail2;

  @NonNull
  public final TextView txtMstName1;

  @NonNull
  public final TextView txtMstName2;

  /**
   * Private, so bind is the only way in, and every argument has already been found non-null.
   */
  private ActivityFacilityVisiDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCheckIn, @NonNull CardView cardCheckOut,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView,
      @NonNull TextView txtCheckinTime, @NonNull TextView txtCheckoutTime,
      @NonNull TextView txtFacility, @NonNull TextView txtMstEmail1, @NonNull TextView txtMstEmail2,
      @NonNull TextView txtMstName1, @NonNull TextView txtMstName2) {
    this.rootView = rootView;
    this.cardCheckIn = cardCheckIn;
    this.cardCheckOut = cardCheckOut;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.txtCheckinTime = txtCheckinTime;
    this.txtCheckoutTime = txtCheckoutTime;
    this.txtFacility = txtFacility;
    this.txtMstEmail1 = txtMstEmail1;
    this.txtMstEmail2 = txtMstEmail2;
    this.txtMstName1 = txtMstName1;
    this.txtMstName2 = txtMstName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacilityVisiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacilityVisiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind needs; with
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_facility_visi_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacilityVisiDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so when one comes back null and breaks out, id names that view.
    // If txt_facility is absent, for example, the message names txt_facility even though six
    // earlier views were found.
    missingId: {
      id = R.id.card_check_in;
      CardView cardCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckIn == null) {
        break missingId;
      }

      id = R.id.card_check_out;
      CardView cardCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckOut == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_checkin_time;
      TextView txtCheckinTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckinTime == null) {
        break missingId;
      }

      id = R.id.txt_checkout_time;
      TextView txtCheckoutTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutTime == null) {
        break missingId;
      }

      id = R.id.txt_facility;
      TextView txtFacility = ViewBindings.findChildViewById(rootView, id);
      if (txtFacility == null) {
        break missingId;
      }

      id = R.id.txt_mst_email1;
      TextView txtMstEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMstEmail1 == null) {
        break missingId;
      }

      id = R.id.txt_mst_email2;
      TextView txtMstEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMstEmail2 == null) {
        break missingId;
      }

      id = R.id.txt_mst_name1;
      TextView txtMstName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMstName1 == null) {
        break missingId;
      }

      id = R.id.txt_mst_name2;
      TextView txtMstName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMstName2 == null) {
        break missingId;
      }

      // Runs only after all eleven lookups return views; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityFacilityVisiDetailsBinding((LinearLayout) rootView, cardCheckIn,
          cardCheckOut, linearLayout, scrollView, txtCheckinTime, txtCheckoutTime, txtFacility,
          txtMstEmail1, txtMstEmail2, txtMstName1, txtMstName2);
    }
    // getResourceName gives package:type/name, such as
    // com.valrolin.fieldcloudplus:id/txt_mst_name2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
