/*
 * Binds the content_aboutusactivity layout: a RelativeLayout root containing four text views and
 * one image. inflate produces the root, optionally adds it to a parent, and hands it to bind,
 * which resolves each child by id and stops at the first one that is absent. Two fields, rootView
 * and contentAboutusactivity, hold the same RelativeLayout object, because bind fills the second
 * from the root itself rather than from a lookup.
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

public final class ContentAboutusactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView App;

  @NonNull
  public final TextView companyname;

  @NonNull
  public final RelativeLayout contentAboutusactivity;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView rights;

  @NonNull
  public final TextView version;

  private ContentAboutusactivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView App,
      @NonNull TextView companyname, @NonNull RelativeLayout contentAboutusactivity,
      @NonNull ImageView logo, @NonNull TextView rights, @NonNull TextView version) {
    this.rootView = rootView;
    this.App = App;
    this.companyname = companyname;
    this.contentAboutusactivity = contentAboutusactivity;
    this.logo = logo;
    this.rights = rights;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAboutusactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAboutusactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while bind still receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.content_aboutusactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAboutusactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field name, so an exception names the first missing
      // view in that order.
      id = R.id.App;
      TextView App = ViewBindings.findChildViewById(rootView, id);
      if (App == null) {
        break missingId;
      }

      id = R.id.companyname;
      TextView companyname = ViewBindings.findChildViewById(rootView, id);
      if (companyname == null) {
        break missingId;
      }

      // No lookup and no id update happen here, because this field is the root itself. If the root
      // is not a RelativeLayout, this cast throws ClassCastException before logo, rights and
      // version are searched.
      RelativeLayout contentAboutusactivity = (RelativeLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rights;
      TextView rights = ViewBindings.findChildViewById(rootView, id);
      if (rights == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail once the earlier one has passed.
      return new ContentAboutusactivityBinding((RelativeLayout) rootView, App, companyname,
          contentAboutusactivity, logo, rights, version);
    }
    // If App and companyname resolve but logo is missing, id still holds R.id.logo, and
    // getResourceName turns it into a name such as <package>:id/logo. An id the resources do not
    // know would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
