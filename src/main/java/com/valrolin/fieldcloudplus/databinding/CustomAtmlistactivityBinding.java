/*
 * Holds the custom_atmlistactivity layout, a RelativeLayout root containing five TextViews and two
 * ImageViews that must all be present. Both inflate methods build the tree and pass it to bind.
 * bind checks the IDs in a fixed order and leaves its labeled block at the first one that is
 * absent, so a returned instance never has a null field. The root also fills
 * contentAtmlistactivity.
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

public final class CustomAtmlistactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Address;

  @NonNull
  public final TextView atm;

  /**
   * Same object as rootView, taken by casting the root inside bind.
   */
  @NonNull
  public final RelativeLayout contentAtmlistactivity;

  @NonNull
  public final ImageView customersicon;

  /**
   * qrcodelatitude, qrcodelongitude and qrcodevalue are plain TextViews. The binding stores them
   * and does not read, parse or format their text.
   */
  @NonNull
  public final TextView qrcodelatitude;

  @NonNull
  public final TextView qrcodelongitude;

  @NonNull
  public final TextView qrcodevalue;

  @NonNull
  public final ImageView scan;

  private CustomAtmlistactivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView Address,
      @NonNull TextView atm, @NonNull RelativeLayout contentAtmlistactivity,
      @NonNull ImageView customersicon, @NonNull TextView qrcodelatitude,
      @NonNull TextView qrcodelongitude, @NonNull TextView qrcodevalue, @NonNull ImageView scan) {
    this.rootView = rootView;
    this.Address = Address;
    this.atm = atm;
    this.contentAtmlistactivity = contentAtmlistactivity;
    this.customersicon = customersicon;
    this.qrcodelatitude = qrcodelatitude;
    this.qrcodelongitude = qrcodelongitude;
    this.qrcodevalue = qrcodevalue;
    this.scan = scan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAtmlistactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or addView throws NullPointerException
   * after the layout is inflated.
   */
  @NonNull
  public static CustomAtmlistactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, so bind gets that root whether or not
    // it is attached afterwards.
    View root = inflater.inflate(R.layout.custom_atmlistactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAtmlistactivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Every failed lookup breaks out of this block with id holding the ID that was just searched.
    // Success leaves only through the return at the end of the block.
    missingId: {
      id = R.id.Address;
      TextView Address = ViewBindings.findChildViewById(rootView, id);
      if (Address == null) {
        break missingId;
      }

      id = R.id.atm;
      TextView atm = ViewBindings.findChildViewById(rootView, id);
      if (atm == null) {
        break missingId;
      }

      // The cast sits between lookups, so if Address or atm is missing, that is reported first. A
      // root of another class throws ClassCastException only after both have been found.
      RelativeLayout contentAtmlistactivity = (RelativeLayout) rootView;

      id = R.id.customersicon;
      ImageView customersicon = ViewBindings.findChildViewById(rootView, id);
      if (customersicon == null) {
        break missingId;
      }

      id = R.id.qrcodelatitude;
      TextView qrcodelatitude = ViewBindings.findChildViewById(rootView, id);
      if (qrcodelatitude == null) {
        break missingId;
      }

      id = R.id.qrcodelongitude;
      TextView qrcodelongitude = ViewBindings.findChildViewById(rootView, id);
      if (qrcodelongitude == null) {
        break missingId;
      }

      id = R.id.qrcodevalue;
      TextView qrcodevalue = ViewBindings.findChildViewById(rootView, id);
      if (qrcodevalue == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast again for the rootView slot,
      // which gives the same object as contentAtmlistactivity.
      return new CustomAtmlistactivityBinding((RelativeLayout) rootView, Address, atm,
          contentAtmlistactivity, customersicon, qrcodelatitude, qrcodelongitude, qrcodevalue,
          scan);
    }
    // Runs only after a break, when id holds the ID whose lookup returned null. For example, it
    // holds R.id.qrcodevalue when that is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
