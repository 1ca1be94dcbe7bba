/*
 * Holds direct references to four image and text view pairs, for customer, employee, facility and
 * product, and to the scroll view of the maintenance type layout. Both inflate overloads build the
 * layout and pass its root to bind, which searches each id in turn and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentMaintanancetypeBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the RelativeLayout roots of the leave and location bindings; bind casts
   * the root to this type only when building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the underscores of the ids, so R.id.customer_img fills customerImg and
   * R.id.customer_txt fills customerTxt.
   */
  @NonNull
  public final ImageView customerImg;

  @NonNull
  public final TextView customerTxt;

  @NonNull
  public final ImageView employeeImg;

  @NonNull
  public final TextView employeeTxt;

  @NonNull
  public final ImageView facilityImg;

  @NonNull
  public final TextView facilityTxt;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productTxt;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Private so instances come only from bind once all nine children were found.
   */
  private ContentMaintanancetypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customerImg, @NonNull TextView customerTxt, @NonNull ImageView employeeImg,
      @NonNull TextView employeeTxt, @NonNull ImageView facilityImg,
      @NonNull TextView facilityTxt, @NonNull ImageView productImg, @NonNull TextView productTxt,
      @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.customerImg = customerImg;
    this.customerTxt = customerTxt;
    this.employeeImg = employeeImg;
    this.employeeTxt = employeeTxt;
    this.facilityImg = facilityImg;
    this.facilityTxt = facilityTxt;
    this.productImg = productImg;
    this.productTxt = productTxt;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's declared layout params are dropped and it is left unattached.
   */
  @NonNull
  public static ContentMaintanancetypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMaintanancetypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so inflate returns the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.content_maintanancetype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMaintanancetypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search so that, on a break, it names the view that was missing.
    missingId: {
      id = R.id.customer_img;
      ImageView customerImg = ViewBindings.findChildViewById(rootView, id);
      if (customerImg == null) {
        break missingId;
      }

      id = R.id.customer_txt;
      TextView customerTxt = ViewBindings.findChildViewById(rootView, id);
      if (customerTxt == null) {
        break missingId;
      }

      id = R.id.employee_img;
      ImageView employeeImg = ViewBindings.findChildViewById(rootView, id);
      if (employeeImg == null) {
        break missingId;
      }

      id = R.id.employee_txt;
      TextView employeeTxt = ViewBindings.findChildViewById(rootView, id);
      if (employeeTxt == null) {
        break missingId;
      }

      id = R.id.facility_img;
      ImageView facilityImg = ViewBindings.findChildViewById(rootView, id);
      if (facilityImg == null) {
        break missingId;
      }

      id = R.id.facility_txt;
      TextView facilityTxt = ViewBindings.findChildViewById(rootView, id);
      if (facilityTxt == null) {
        break missingId;
      }

      id = R.id.product_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_txt;
      TextView productTxt = ViewBindings.findChildViewById(rootView, id);
      if (productTxt == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // The root is cast only here, after all nine searches, so a root that is not a LinearLayout
      // throws ClassCastException once every child was found.
      return new ContentMaintanancetypeBinding((LinearLayout) rootView, customerImg, customerTxt,
          employeeImg, employeeTxt, facilityImg, facilityTxt, productImg, productTxt, scrollView1);
    }
    // Example: if customer_img, customer_txt and employee_img are found but employee_txt is not,
    // the message ends in package:id/employee_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
