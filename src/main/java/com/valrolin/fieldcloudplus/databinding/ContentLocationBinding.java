/*
 * Holds direct references to the views of the location layout: the auto-locate controls, the ok
 * and cancel buttons, the check text field, the location, date and time text views and the history
 * list inside a swipe-to-refresh container. Both inflate overloads build the layout and pass its
 * root to bind, which may also wrap a root inflated elsewhere. bind searches each id in a fixed
 * order and creates an instance only after all were found; otherwise it throws a
 * NullPointerException with the name of the first missing id.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentLocationBinding implements ViewBinding {
  /**
   * Same object as contentLocation; bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout autolocate;

  @NonNull
  public final ImageButton autolocater;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText check;

  /**
   * Set from the root view by a cast in bind, with no id search.
   */
  @NonNull
  public final RelativeLayout contentLocation;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationdate;

  @NonNull
  public final TextView locationdetail;

  @NonNull
  public final LinearLayout locationheadinglayout;

  @NonNull
  public final TextView locationhistory;

  @NonNull
  public final RelativeLayout locationhistorylayout;

  @NonNull
  public final LinearLayout locationlayout;

  @NonNull
  public final ListView locationlistview;

  @NonNull
  public final RelativeLayout locationsublayout;

  @NonNull
  public final TextView locationtime;

  @NonNull
  public final Button ok;

  /**
   * Typed as the androidx SwipeRefreshLayout, so the swiperefreshlayout library has to be present
   * for this class to load.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private so instances come only from bind; it keeps the given references and does not touch the
   * views' state.
   */
  private ContentLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout autolocate, @NonNull ImageButton autolocater, @NonNull Button cancel,
      @NonNull EditText check, @NonNull RelativeLayout contentLocation,
      @NonNull TextView explanation, @NonNull TextView location, @NonNull TextView locationdate,
      @NonNull TextView locationdetail, @NonNull LinearLayout locationheadinglayout,
      @NonNull TextView locationhistory, @NonNull RelativeLayout locationhistorylayout,
      @NonNull LinearLayout locationlayout, @NonNull ListView locationlistview,
      @NonNull RelativeLayout locationsublayout, @NonNull TextView locationtime,
      @NonNull Button ok, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.autolocate = autolocate;
    this.autolocater = autolocater;
    this.cancel = cancel;
    this.check = check;
    this.contentLocation = contentLocation;
    this.explanation = explanation;
    this.location = location;
    this.locationdate = locationdate;
    this.locationdetail = locationdetail;
    this.locationheadinglayout = locationheadinglayout;
    this.locationhistory = locationhistory;
    this.locationhistorylayout = locationhistorylayout;
    this.locationlayout = locationlayout;
    this.locationlistview = locationlistview;
    this.locationsublayout = locationsublayout;
    this.locationtime = locationtime;
    this.ok = ok;
    this.swipeContainer = swipeContainer;
  }

  /**
   * Returns RelativeLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's own layout params are dropped, and the returned root is not attached
   * anywhere.
   */
  @NonNull
  public static ContentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call so the returned view is the layout root that bind
    // needs; the parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.content_location, parent, false);
    // A true flag needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, as both casts below require, and each of the seventeen
   * searched views must be a descendant with the listed id.
   */
  @NonNull
  public static ContentLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each search, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.autolocate;
      RelativeLayout autolocate = ViewBindings.findChildViewById(rootView, id);
      if (autolocate == null) {
        break missingId;
      }

      id = R.id.autolocater;
      ImageButton autolocater = ViewBindings.findChildViewById(rootView, id);
      if (autolocater == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.check;
      EditText check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The root cast sits after four successful searches, so a root of the wrong type passes
      // autolocate through check and then throws ClassCastException here.
      RelativeLayout contentLocation = (RelativeLayout) rootView;

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationdate;
      TextView locationdate = ViewBindings.findChildViewById(rootView, id);
      if (locationdate == null) {
        break missingId;
      }

      id = R.id.locationdetail;
      TextView locationdetail = ViewBindings.findChildViewById(rootView, id);
      if (locationdetail == null) {
        break missingId;
      }

      id = R.id.locationheadinglayout;
      LinearLayout locationheadinglayout = ViewBindings.findChildViewById(rootView, id);
      if (locationheadinglayout == null) {
        break missingId;
      }

      id = R.id.locationhistory;
      TextView locationhistory = ViewBindings.findChildViewById(rootView, id);
      if (locationhistory == null) {
        break missingId;
      }

      id = R.id.locationhistorylayout;
      RelativeLayout locationhistorylayout = ViewBindings.findChildViewById(rootView, id);
      if (locationhistorylayout == null) {
        break missingId;
      }

      id = R.id.locationlayout;
      LinearLayout locationlayout = ViewBindings.findChildViewById(rootView, id);
      if (locationlayout == null) {
        break missingId;
      }

      id = R.id.locationlistview;
      ListView locationlistview = ViewBindings.findChildViewById(rootView, id);
      if (locationlistview == null) {
        break missingId;
      }

      id = R.id.locationsublayout;
      RelativeLayout locationsublayout = ViewBindings.findChildViewById(rootView, id);
      if (locationsublayout == null) {
        break missingId;
      }

      id = R.id.locationtime;
      TextView locationtime = ViewBindings.findChildViewById(rootView, id);
      if (locationtime == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical parameter order after the root.
      return new ContentLocationBinding((RelativeLayout) rootView, autolocate, autolocater, cancel,
          check, contentLocation, explanation, location, locationdate, locationdetail,
          locationheadinglayout, locationhistory, locationhistorylayout, locationlayout,
          locationlistview, locationsublayout, locationtime, ok, swipeContainer);
    }
    // Example: with autolocate present but autolocater absent, the second search breaks, id equals
    // R.id.autolocater, and the message ends in package:id/autolocater.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so callers of bind and inflate can rely on every field
    // being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
