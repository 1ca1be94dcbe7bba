/*
 * Gives typed access to the views of the content_ticketdetails layout, either by inflating that
 * layout or by wrapping a view tree that already exists. Both inflate overloads end in bind, which
 * looks up each required child view by its id, in a fixed order, and fails on the first one that
 * is absent. Only when every lookup succeeds does bind call the private constructor, which stores
 * every reference in a final field. After that the object does not change, and getRoot hands back
 * the RelativeLayout at the top of the tree.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Instances come only from bind, directly or through inflate, so every public field is non-null
 * and points into the single tree returned by getRoot. The binding keeps no state of its own
 * beyond these references.
 */
public final class ContentTicketdetailsBinding implements ViewBinding {
  /**
   * This holds the same object as contentTicketdetails, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Categortype;

  @NonNull
  public final Button acceptbutton;

  @NonNull
  public final TextView addressfull;

  @NonNull
  public final TextView assignedon;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView brandtxt;

  @NonNull
  public final LinearLayout buttonslayout;

  @NonNull
  public final TextView categorymode;

  @NonNull
  public final TextView contactperson;

  @NonNull
  public final TextView contactphone;

  /**
   * This field is not looked up by id. It is the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentTicketdetails;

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
   * This is typed as a plain View, so the lookup accepts any widget class carrying this id.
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
  public final Button reject;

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

  /**
   * This is the only ProgressBar in the binding. Like the other fields, it is a reference into the
   * tree and not a copy.
   */
  @NonNull
  public final ProgressBar ticketprogressBar;

  @NonNull
  public final TextView ticnum;

  /**
   * The constructor is private, so bind is the only way in. Its parameters are in alphabetical
   * order, except rootView, which comes first. Because many arguments share the TextView type,
   * swapping two in the call would still compile and quietly bind the wrong views.
   */
  private ContentTicketdetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView Categortype,
      @NonNull Button acceptbutton, @NonNull TextView addressfull, @NonNull TextView assignedon,
      @NonNull TextView brand, @NonNull TextView brandtxt, @NonNull LinearLayout buttonslayout,
      @NonNull TextView categorymode, @NonNull TextView contactperson, @NonNull TextView contactphone,
      @NonNull RelativeLayout contentTicketdetails, @NonNull TextView createdon,
      @NonNull TextView customerdetails, @NonNull TextView customermode, @NonNull TextView customertype,
      @NonNull TextView designation, @NonNull TextView designationtxt, @NonNull TextView facility,
      @NonNull LinearLayout fifthsublayout, @NonNull LinearLayout fourthsublayout,
      @NonNull RelativeLayout fulllayout, @NonNull TextView group, @NonNull TextView grouptxt,
      @NonNull View horizontalline, @NonNull ImageView locationfull, @NonNull TextView model,
      @NonNull TextView modeltxt, @NonNull TextView priority, @NonNull TextView product,
      @NonNull TextView producttxt, @NonNull TextView questionfull,
      @NonNull TextView questiontype, @NonNull Button reject,
      @NonNull RelativeLayout secondsublayout, @NonNull TextView serial, @NonNull TextView serialtxt,
      @NonNull LinearLayout sixthsublayout, @NonNull TextView subgroup,
      @NonNull TextView subgrouptxt, @NonNull RelativeLayout sublayout, @NonNull TextView team,
      @NonNull TextView teamtxt, @NonNull LinearLayout thirdsublayout,
      @NonNull ProgressBar ticketprogressBar, @NonNull TextView ticnum) {
    // The assignments only copy references. No view is inspected or changed here.
    this.rootView = rootView;
    this.Categortype = Categortype;
    this.acceptbutton = acceptbutton;
    this.addressfull = addressfull;
    this.assignedon = assignedon;
    this.brand = brand;
    this.brandtxt = brandtxt;
    this.buttonslayout = buttonslayout;
    this.categorymode = categorymode;
    this.contactperson = contactperson;
    this.contactphone = contactphone;
    this.contentTicketdetails = contentTicketdetails;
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
    this.reject = reject;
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
   * The return type narrows ViewBinding's View to RelativeLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflated root gets no layout parameters from a container. The
   * result is not attached anywhere, so the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ContentTicketdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTicketdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater.inflate
    // would return the parent instead of the layout's root, and bind needs the root. Parent is
    // still passed so the root's layout parameters are built for that container type.
    View root = inflater.inflate(R.layout.content_ticketdetails, parent, false);
    // Setting attachToParent to true requires a non-null parent, because the view is added through
    // parent directly. The root is appended as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the newly inflated root means a layout that lacks a required id fails right away,
    // before the caller gets a binding.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants include every id listed below, each of the
   * declared widget type. On success, the result wraps the given tree without copying it. On
   * failure, an exception is thrown and null is never returned.
   */
  @NonNull
  public static ContentTicketdetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, so when several ids are missing only
      // the first is reported. For example, if brand and team are both absent, the message names
      // brand. findChildViewById searches below rootView, not rootView itself.
      id = R.id.Categortype;
      // The generic lookup is cast to the declared type at this assignment. A view with the right
      // id but another class throws ClassCastException here instead of breaking out of the block.
      TextView Categortype = ViewBindings.findChildViewById(rootView, id);
      if (Categortype == null) {
        break missingId;
      }

      id = R.id.acceptbutton;
      Button acceptbutton = ViewBindings.findChildViewById(rootView, id);
      if (acceptbutton == null) {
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

      id = R.id.buttonslayout;
      LinearLayout buttonslayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonslayout == null) {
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

      // The root is cast here, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException at this step, but only if the ten lookups above have already succeeded.
      // Otherwise a missing id is reported first.
      RelativeLayout contentTicketdetails = (RelativeLayout) rootView;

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
      // This looks for a nested RelativeLayout with its own id. It is separate from the root cast
      // above.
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

      id = R.id.reject;
      // A view with this id that is not a Button, for example a plain TextView, fails the cast at
      // this assignment.
      Button reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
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

      // This is the last lookup. Reaching the constructor call means all lookups by id, 45 in
      // total, returned a non-null view.
      id = R.id.ticnum;
      TextView ticnum = ViewBindings.findChildViewById(rootView, id);
      if (ticnum == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentTicketdetails, so both
      // fields refer to one object.
      return new ContentTicketdetailsBinding((RelativeLayout) rootView, Categortype, acceptbutton,
          addressfull, assignedon, brand, brandtxt, buttonslayout, categorymode, contactperson,
          contactphone, contentTicketdetails, createdon, customerdetails, customermode,
          customertype, designation, designationtxt, facility, fifthsublayout, fourthsublayout,
          fulllayout, group, grouptxt, horizontalline, locationfull, model, modeltxt, priority,
          product, producttxt, questionfull, questiontype, reject, secondsublayout, serial,
          serialtxt, sixthsublayout, subgroup, subgrouptxt, sublayout, team, teamtxt,
          thirdsublayout, ticketprogressBar, ticnum);
    }
    // This converts the id of the lookup that broke out of the block into a full resource name, so
    // the message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown in place of returning a partial binding. Every field of a
    // returned binding therefore holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
