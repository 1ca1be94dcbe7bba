/*
 * Binds the content_attendancereport layout, whose root is a LinearLayout, to typed references for
 * its radio buttons, two text fields, two image views, a button and others. Both inflate overloads
 * finish in bind, which checks ten child IDs in turn and builds the binding only if all are
 * present. Otherwise bind throws and names the first absent ID. No public field refers to the
 * root, which is reachable only through getRoot.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentAttendancereportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton daily;

  @NonNull
  public final EditText etfrom;

  @NonNull
  public final EditText etto;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final ImageView from;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final RadioGroup radGrp;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Button search;

  @NonNull
  public final ImageView to;

  /**
   * Private and called only from bind once each lookup has succeeded, so no argument is null.
   */
  private ContentAttendancereportBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton daily, @NonNull EditText etfrom, @NonNull EditText etto,
      @NonNull LinearLayout filter, @NonNull ImageView from, @NonNull RadioButton monthly,
      @NonNull RadioGroup radGrp, @NonNull ScrollView scrollView1, @NonNull Button search,
      @NonNull ImageView to) {
    this.rootView = rootView;
    this.daily = daily;
    this.etfrom = etfrom;
    this.etto = etto;
    this.filter = filter;
    this.from = from;
    this.monthly = monthly;
    this.radGrp = radGrp;
    this.scrollView1 = scrollView1;
    this.search = search;
    this.to = to;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAttendancereportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAttendancereportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the inflater returns the layout root itself; parent, when
    // given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.content_attendancereport, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAttendancereportBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and falls through to the exception, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.daily;
      RadioButton daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.etfrom;
      EditText etfrom = ViewBindings.findChildViewById(rootView, id);
      if (etfrom == null) {
        break missingId;
      }

      id = R.id.etto;
      EditText etto = ViewBindings.findChildViewById(rootView, id);
      if (etto == null) {
        break missingId;
      }

      id = R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.from;
      ImageView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.monthly;
      RadioButton monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.radGrp;
      RadioGroup radGrp = ViewBindings.findChildViewById(rootView, id);
      if (radGrp == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.search;
      Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.to;
      ImageView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children were found; a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ContentAttendancereportBinding((LinearLayout) rootView, daily, etfrom, etto,
          filter, from, monthly, radGrp, scrollView1, search, to);
    }
    // Example: if radGrp is missing, daily through monthly are found, the seventh lookup breaks,
    // and the message ends in id/radGrp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
