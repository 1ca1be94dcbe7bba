/*
 * Holds typed references to the views of the content_showworkreport layout: a RelativeLayout root
 * with nested RelativeLayouts, TextViews, two ImageViews, a ProgressBar and a plain View. The
 * inflate overloads create the tree and delegate to bind. bind resolves each child by id in a
 * fixed order and builds the holder only if all are present. Otherwise it throws with the name of
 * the first absent id. The private constructor makes the static methods the only way to get an
 * instance.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * All fields are final and non-null, set once by bind through the constructor.
 */
public final class ContentShowworkreportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Refers to the root view itself, the same object getRoot returns, not to a separate child.
   */
  @NonNull
  public final RelativeLayout contentShowworkreport;

  @NonNull
  public final TextView customersignaturename;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout firstlayout;

  @NonNull
  public final RelativeLayout fullalyout;

  @NonNull
  public final ImageView image;

  /**
   * Declared as a plain View, so any view type carrying this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView location;

  @NonNull
  public final ProgressBar reportprogressBar;

  @NonNull
  public final ImageView signature;

  @NonNull
  public final TextView ticket;

  @NonNull
  public final TextView workstatus;

  /**
   * Stores its arguments unchanged. The argument order in bind must match this parameter list,
   * because several neighbouring parameters share the TextView type.
   */
  private ContentShowworkreportBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull RelativeLayout contentShowworkreport, @NonNull TextView customersignaturename,
      @NonNull TextView date, @NonNull TextView description, @NonNull RelativeLayout firstlayout,
      @NonNull RelativeLayout fullalyout, @NonNull ImageView image, @NonNull View line,
      @NonNull TextView location, @NonNull ProgressBar reportprogressBar,
      @NonNull ImageView signature, @NonNull TextView ticket, @NonNull TextView workstatus) {
    this.rootView = rootView;
    this.amount = amount;
    this.contentShowworkreport = contentShowworkreport;
    this.customersignaturename = customersignaturename;
    this.date = date;
    this.description = description;
    this.firstlayout = firstlayout;
    this.fullalyout = fullalyout;
    this.image = image;
    this.line = line;
    this.location = location;
    this.reportprogressBar = reportprogressBar;
    this.signature = signature;
    this.ticket = ticket;
    this.workstatus = workstatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShowworkreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShowworkreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens separately so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.content_showworkreport, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShowworkreportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Setting id before each lookup lets a break carry the failing id out of the block. For
    // example, if date is absent, id keeps R.id.date.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Casts the root rather than looking it up. A root of another type fails here with
      // ClassCastException.
      RelativeLayout contentShowworkreport = (RelativeLayout) rootView;

      id = R.id.customersignaturename;
      TextView customersignaturename = ViewBindings.findChildViewById(rootView, id);
      if (customersignaturename == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.firstlayout;
      // The lookup result is typed by the variable it is assigned to, so a view with this id that
      // is not a RelativeLayout fails with ClassCastException at this assignment.
      RelativeLayout firstlayout = ViewBindings.findChildViewById(rootView, id);
      if (firstlayout == null) {
        break missingId;
      }

      id = R.id.fullalyout;
      RelativeLayout fullalyout = ViewBindings.findChildViewById(rootView, id);
      if (fullalyout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.reportprogressBar;
      ProgressBar reportprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (reportprogressBar == null) {
        break missingId;
      }

      id = R.id.signature;
      ImageView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.ticket;
      TextView ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.workstatus;
      TextView workstatus = ViewBindings.findChildViewById(rootView, id);
      if (workstatus == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new ContentShowworkreportBinding((RelativeLayout) rootView, amount,
          contentShowworkreport, customersignaturename, date, description, firstlayout, fullalyout,
          image, line, location, reportprogressBar, signature, ticket, workstatus);
    }
    // Builds the message from the resource name of the id that was not found, then throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
