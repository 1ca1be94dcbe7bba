/*
 * Binds the views of the content_ticketdetails_close layout to typed fields, so callers reach them
 * without doing their own ID lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind searches for each required child in a fixed order and builds the binding
 * through the private constructor. The root must be a RelativeLayout and is held twice, as
 * rootView (returned by getRoot) and as contentTicketdetailsClose. If any looked-up view is
 * absent, bind throws a NullPointerException naming the first missing ID, so a binding that is
 * returned has every field set.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentTicketdetailsCloseBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed out by getRoot; the same object is also stored in
   * contentTicketdetailsClose.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Categortype;

  @NonNull
  public final TextView addressfull;

  @NonNull
  public final TextView assignedon;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView brandtxt;

  @NonNull
  public final TextView categorymode;

  @NonNull
  public final TextView contactperson;

  @NonNull
  public final TextView contactphone;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is the same view as
   * rootView.
   */
  @NonNull
  public final RelativeLayout contentTicketdetailsClose;

  @NonNull
  public final TextView createdon;

  @NonNull
  public final TextView customerdetails;

  @NonNull
  public final TextView customermode;

  @NonNull
  public final TextView customertype;

  @NonNull
  public final TextView designation;

  @NonNull
  public final TextView designationtxt;

  @NonNull
  public final TextView facility;

  @NonNull
  public final LinearLayout fifthsublayout;

  @NonNull
  public final LinearLayout fourthsublayout;

  @NonNull
  public final RelativeLayout fulllayout;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView grouptxt;

  /**
   * Declared as a plain View, so any view type under this ID is accepted; the other fields must
   * match their narrower types when bind assigns them.
   */
  @NonNull
  public final View horizontalline;

  @NonNull
  public final ImageView locationfull;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modeltxt;

  @NonNull
  public final TextView priority;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView producttxt;

  @NonNull
  public final TextView questionfull;

  @NonNull
  public final TextView questiontype;

  @NonNull
  public final RelativeLayout secondsublayout;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView serialtxt;

  @NonNull
  public final LinearLayout sixthsublayout;

  @NonNull
  public final TextView subgroup;

  @NonNull
  public final TextView subgrouptxt;

  @NonNull
  public final RelativeLayout sublayout;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView teamtxt;

  @NonNull
  public final LinearLayout thirdsublayout;

  @NonNull
  public final ProgressBar ticketprogressBar;

  @NonNull
  public final TextView ticnum;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * the values are stored without further checks.
   */
  private ContentTicketdetailsCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView Categortype, @NonNull TextView addressfull, @NonNull TextView assignedon,
      @NonNull TextView brand, @NonNull TextView brandtxt, @NonNull TextView categorymode,
      @NonNull TextView contactperson, @NonNull TextView contactphone,
      @NonNull RelativeLayout contentTicketdetailsClose, @NonNull TextView createdon,
      @NonNull TextView customerdetails, @NonNull TextView customermode,
      @NonNull TextView customertype, @NonNull TextView designation, @NonNull TextView designationtxt,
      @NonNull TextView facility, @NonNull LinearLayout fifthsublayout,
      @NonNull LinearLayout fourthsublayout, @NonNull RelativeLayout fulllayout,
      @NonNull TextView group, @NonNull TextView grouptxt, @NonNull View horizontalline,
      @NonNull ImageView locationfull, @NonNull TextView model, @NonNull TextView modeltxt,
      @NonNull TextView priority, @NonNull TextView product, @NonNull TextView producttxt,
      @NonNull TextView questionfull, @NonNull TextView questiontype,
      @NonNull RelativeLayout secondsublayout, @NonNull TextView serial, @NonNull TextView serialtxt,
      @NonNull LinearLayout sixthsublayout, @NonNull TextView subgroup,
      @NonNull TextView subgrouptxt, @NonNull RelativeLayout sublayout, @NonNull TextView team,
      @NonNull TextView teamtxt, @NonNull LinearLayout thirdsublayout,
      @NonNull ProgressBar ticketprogressBar, @NonNull TextView ticnum) {
    this.rootView = rootView;
    this.Categortype = Categortype;
    this.addressfull = addressfull;
    this.assignedon = assignedon;
    this.brand = brand;
    this.brandtxt = brandtxt;
    this.categorymode = categorymode;
    this.contactperson = contactperson;
    this.contactphone = contactphone;
    this.contentTicketdetailsClose = contentTicketdetailsClose;
    this.createdon = createdon;
    this.customerdetails = customerdetails;
    this.customermode = customermode;
    this.customertype = customertype;
    this.designation = designation;
    this.designationtxt = designationtxt;
    this.facility = facility;
    this.fifthsublayout = fifthsublayout;
    this.fourthsublayout = fourthsublayout;
    this.fulllayout = fulllayout;
    this.group = group;
    this.grouptxt = grouptxt;
    this.horizontalline = horizontalline;
    this.locationfull = locationfull;
    this.model = model;
    this.modeltxt = modeltxt;
    this.priority = priority;
    this.product = product;
    this.producttxt = producttxt;
    this.questionfull = questionfull;
    this.questiontype = questiontype;
    this.secondsublayout = secondsublayout;
    this.serial = serial;
    this.serialtxt = serialtxt;
    this.sixthsublayout = sixthsublayout;
    this.subgroup = subgroup;
    this.subgrouptxt = subgrouptxt;
    this.sublayout = sublayout;
    this.team = team;
    this.teamtxt = teamtxt;
    this.thirdsublayout = thirdsublayout;
    this.ticketprogressBar = ticketprogressBar;
    this.ticnum = ticnum;
  }

  /**
   * Returns the root given to bind, which callers of the one-argument inflate must add to a
   * hierarchy themselves.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ContentTicketdetailsCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTicketdetailsCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; false
    // keeps the inflater from attaching it, since attaching is done separately below.
    View root = inflater.inflate(R.layout.content_ticketdetails_close, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each required view under rootView in a fixed order and stops at the first one
   * that is absent.
   */
  @NonNull
  public static ContentTicketdetailsCloseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Each step writes its ID into id before searching, so after a break id holds exactly the ID
    // that failed; e.g. if addressfull is absent, Categortype was found, id equals
    // R.id.addressfull, and no later view is searched for.
    missingId: {
      id = R.id.Categortype;
      // findChildViewById is generic, so a view that exists under this ID but is not a TextView
      // fails with a ClassCastException at this assignment instead of taking the break path.
      TextView Categortype = ViewBindings.findChildViewById(rootView, id);
      if (Categortype == null) {
        break missingId;
      }

      id = R.id.addressfull;
      TextView addressfull = ViewBindings.findChildViewById(rootView, id);
      if (addressfull == null) {
        break missingId;
      }

      id = R.id.assignedon;
      TextView assignedon = ViewBindings.findChildViewById(rootView, id);
      if (assignedon == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brandtxt;
      TextView brandtxt = ViewBindings.findChildViewById(rootView, id);
      if (brandtxt == null) {
        break missingId;
      }

      id = R.id.categorymode;
      TextView categorymode = ViewBindings.findChildViewById(rootView, id);
      if (categorymode == null) {
        break missingId;
      }

      id = R.id.contactperson;
      TextView contactperson = ViewBindings.findChildViewById(rootView, id);
      if (contactperson == null) {
        break missingId;
      }

      id = R.id.contactphone;
      TextView contactphone = ViewBindings.findChildViewById(rootView, id);
      if (contactphone == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step can never break out; a root that
      // is not a RelativeLayout throws a ClassCastException here instead.
      RelativeLayout contentTicketdetailsClose = (RelativeLayout) rootView;

      id = R.id.createdon;
      TextView createdon = ViewBindings.findChildViewById(rootView, id);
      if (createdon == null) {
        break missingId;
      }

      id = R.id.customerdetails;
      TextView customerdetails = ViewBindings.findChildViewById(rootView, id);
      if (customerdetails == null) {
        break missingId;
      }

      id = R.id.customermode;
      TextView customermode = ViewBindings.findChildViewById(rootView, id);
      if (customermode == null) {
        break missingId;
      }

      id = R.id.customertype;
      TextView customertype = ViewBindings.findChildViewById(rootView, id);
      if (customertype == null) {
        break missingId;
      }

      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.designationtxt;
      TextView designationtxt = ViewBindings.findChildViewById(rootView, id);
      if (designationtxt == null) {
        break missingId;
      }

      id = R.id.facility;
      TextView facility = ViewBindings.findChildViewById(rootView, id);
      if (facility == null) {
        break missingId;
      }

      id = R.id.fifthsublayout;
      LinearLayout fifthsublayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthsublayout == null) {
        break missingId;
      }

      id = R.id.fourthsublayout;
      LinearLayout fourthsublayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthsublayout == null) {
        break missingId;
      }

      id = R.id.fulllayout;
      RelativeLayout fulllayout = ViewBindings.findChildViewById(rootView, id);
      if (fulllayout == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.grouptxt;
      TextView grouptxt = ViewBindings.findChildViewById(rootView, id);
      if (grouptxt == null) {
        break missingId;
      }

      id = R.id.horizontalline;
      View horizontalline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalline == null) {
        break missingId;
      }

      id = R.id.locationfull;
      ImageView locationfull = ViewBindings.findChildViewById(rootView, id);
      if (locationfull == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.modeltxt;
      TextView modeltxt = ViewBindings.findChildViewById(rootView, id);
      if (modeltxt == null) {
        break missingId;
      }

      id = R.id.priority;
      TextView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.producttxt;
      TextView producttxt = ViewBindings.findChildViewById(rootView, id);
      if (producttxt == null) {
        break missingId;
      }

      id = R.id.questionfull;
      TextView questionfull = ViewBindings.findChildViewById(rootView, id);
      if (questionfull == null) {
        break missingId;
      }

      id = R.id.questiontype;
      TextView questiontype = ViewBindings.findChildViewById(rootView, id);
      if (questiontype == null) {
        break missingId;
      }

      id = R.id.secondsublayout;
      RelativeLayout secondsublayout = ViewBindings.findChildViewById(rootView, id);
      if (secondsublayout == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.serialtxt;
      TextView serialtxt = ViewBindings.findChildViewById(rootView, id);
      if (serialtxt == null) {
        break missingId;
      }

      id = R.id.sixthsublayout;
      LinearLayout sixthsublayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthsublayout == null) {
        break missingId;
      }

      id = R.id.subgroup;
      TextView subgroup = ViewBindings.findChildViewById(rootView, id);
      if (subgroup == null) {
        break missingId;
      }

      id = R.id.subgrouptxt;
      TextView subgrouptxt = ViewBindings.findChildViewById(rootView, id);
      if (subgrouptxt == null) {
        break missingId;
      }

      id = R.id.sublayout;
      RelativeLayout sublayout = ViewBindings.findChildViewById(rootView, id);
      if (sublayout == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.teamtxt;
      TextView teamtxt = ViewBindings.findChildViewById(rootView, id);
      if (teamtxt == null) {
        break missingId;
      }

      id = R.id.thirdsublayout;
      LinearLayout thirdsublayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdsublayout == null) {
        break missingId;
      }

      id = R.id.ticketprogressBar;
      ProgressBar ticketprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketprogressBar == null) {
        break missingId;
      }

      id = R.id.ticnum;
      TextView ticnum = ViewBindings.findChildViewById(rootView, id);
      if (ticnum == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each field of the new binding is set;
      // the root is passed twice, as rootView and as contentTicketdetailsClose.
      return new ContentTicketdetailsCloseBinding((RelativeLayout) rootView, Categortype,
          addressfull, assignedon, brand, brandtxt, categorymode, contactperson, contactphone,
          contentTicketdetailsClose, createdon, customerdetails, customermode, customertype,
          designation, designationtxt, facility, fifthsublayout, fourthsublayout, fulllayout, group,
          grouptxt, horizontalline, locationfull, model, modeltxt, priority, product, producttxt,
          questionfull, questiontype, secondsublayout, serial, serialtxt, sixthsublayout, subgroup,
          subgrouptxt, sublayout, team, teamtxt, thirdsublayout, ticketprogressBar, ticnum);
    }
    // Turns the failing numeric ID into its full resource name, in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; any later absent views surface one at a time, each on
    // a later call after the earlier view is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
