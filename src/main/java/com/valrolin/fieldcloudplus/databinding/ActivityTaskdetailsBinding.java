/*
 * Inflates or wraps the activity_taskdetails layout and keeps typed references to its twenty
 * required child views, so callers need no lookups by id. Either inflate overload builds the view
 * tree and passes its root to bind. bind can also be called directly on a tree that already
 * exists. It finds each view in a fixed order and hands all of them to the private constructor.
 * Every field is final and set once, so a binding always reflects the tree it was built from. A
 * root that lacks any required id makes bind throw instead of returning a partial binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityTaskdetailsBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. It is the same object bind received, cast to
   * CoordinatorLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button acceptbutton;

  @NonNull
  public final TextView adate;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout buttonslayout;

  @NonNull
  public final RelativeLayout contentTicketdetails;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView edate;

  @NonNull
  public final TextView facility;

  @NonNull
  public final LinearLayout fulllayout;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View horizontalline;

  @NonNull
  public final ImageView locationfull;

  @NonNull
  public final TextView priority;

  @NonNull
  public final Button rejectbutton;

  @NonNull
  public final TextView sdate;

  @NonNull
  public final LinearLayout secondsublayout;

  @NonNull
  public final RelativeLayout sublayout;

  @NonNull
  public final TextView tasknumber;

  @NonNull
  public final TextView tasktype;

  @NonNull
  public final ProgressBar ticketprogressBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The parameter order must match the call in bind exactly: many parameters share a type
   * (eight TextViews, for example), so a swapped pair would still compile.
   */
  private ActivityTaskdetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button acceptbutton, @NonNull TextView adate, @NonNull TextView address,
      @NonNull LinearLayout buttonslayout, @NonNull RelativeLayout contentTicketdetails,
      @NonNull TextView customer, @NonNull TextView description, @NonNull TextView edate,
      @NonNull TextView facility, @NonNull LinearLayout fulllayout, @NonNull View horizontalline,
      @NonNull ImageView locationfull, @NonNull TextView priority, @NonNull Button rejectbutton,
      @NonNull TextView sdate, @NonNull LinearLayout secondsublayout,
      @NonNull RelativeLayout sublayout, @NonNull TextView tasknumber, @NonNull TextView tasktype,
      @NonNull ProgressBar ticketprogressBar) {
    this.rootView = rootView;
    this.acceptbutton = acceptbutton;
    this.adate = adate;
    this.address = address;
    this.buttonslayout = buttonslayout;
    this.contentTicketdetails = contentTicketdetails;
    this.customer = customer;
    this.description = description;
    this.edate = edate;
    this.facility = facility;
    this.fulllayout = fulllayout;
    this.horizontalline = horizontalline;
    this.locationfull = locationfull;
    this.priority = priority;
    this.rejectbutton = rejectbutton;
    this.sdate = sdate;
    this.secondsublayout = secondsublayout;
    this.sublayout = sublayout;
    this.tasknumber = tasknumber;
    this.tasktype = tasktype;
    this.ticketprogressBar = ticketprogressBar;
  }

  /**
   * Returns the root as CoordinatorLayout rather than plain View, so callers can use its methods
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one; the caller must place it, for example by passing getRoot to setContentView.
   */
  @NonNull
  public static ActivityTaskdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own top view; with true, LayoutInflater
    // would return parent instead, and bind would then search and cast the wrong view. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_taskdetails, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id in id before searching, so when a lookup yields null and the block is
   * left, id names exactly that view. The search stops at the first absent view. For example, if
   * both adate and priority were absent, the message would name adate only, and later ids would
   * not be searched.
   */
  @NonNull
  public static ActivityTaskdetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.acceptbutton;
      // findChildViewById searches the root's descendants and yields null when the id is absent,
      // which is the only case checked here. A view that has the id but a different class fails
      // instead with ClassCastException at this assignment.
      Button acceptbutton = ViewBindings.findChildViewById(rootView, id);
      if (acceptbutton == null) {
        break missingId;
      }

      id = R.id.adate;
      TextView adate = ViewBindings.findChildViewById(rootView, id);
      if (adate == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.buttonslayout;
      LinearLayout buttonslayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonslayout == null) {
        break missingId;
      }

      id = R.id.content_ticketdetails;
      RelativeLayout contentTicketdetails = ViewBindings.findChildViewById(rootView, id);
      if (contentTicketdetails == null) {
        break missingId;
      }

      id = R.id.customer;
      TextView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edate;
      TextView edate = ViewBindings.findChildViewById(rootView, id);
      if (edate == null) {
        break missingId;
      }

      id = R.id.facility;
      TextView facility = ViewBindings.findChildViewById(rootView, id);
      if (facility == null) {
        break missingId;
      }

      id = R.id.fulllayout;
      LinearLayout fulllayout = ViewBindings.findChildViewById(rootView, id);
      if (fulllayout == null) {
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

      id = R.id.priority;
      TextView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.rejectbutton;
      Button rejectbutton = ViewBindings.findChildViewById(rootView, id);
      if (rejectbutton == null) {
        break missingId;
      }

      id = R.id.sdate;
      TextView sdate = ViewBindings.findChildViewById(rootView, id);
      if (sdate == null) {
        break missingId;
      }

      id = R.id.secondsublayout;
      LinearLayout secondsublayout = ViewBindings.findChildViewById(rootView, id);
      if (secondsublayout == null) {
        break missingId;
      }

      id = R.id.sublayout;
      RelativeLayout sublayout = ViewBindings.findChildViewById(rootView, id);
      if (sublayout == null) {
        break missingId;
      }

      id = R.id.tasknumber;
      TextView tasknumber = ViewBindings.findChildViewById(rootView, id);
      if (tasknumber == null) {
        break missingId;
      }

      id = R.id.tasktype;
      TextView tasktype = ViewBindings.findChildViewById(rootView, id);
      if (tasktype == null) {
        break missingId;
      }

      id = R.id.ticketprogressBar;
      ProgressBar ticketprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketprogressBar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every constructor argument is non-null.
      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityTaskdetailsBinding((CoordinatorLayout) rootView, acceptbutton, adate,
          address, buttonslayout, contentTicketdetails, customer, description, edate, facility,
          fulllayout, horizontalline, locationfull, priority, rejectbutton, sdate, secondsublayout,
          sublayout, tasknumber, tasktype, ticketprogressBar);
    }
    // Turns the numeric id of the first absent view into its resource name for the message.
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
