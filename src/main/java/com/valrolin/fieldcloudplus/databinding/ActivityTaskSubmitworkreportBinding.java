/*
 * Gives typed access to the views of the activity_task_submitworkreport layout, so callers use
 * fields instead of repeated findViewById calls. An instance can only come from bind. Callers use
 * it directly on a view that is already inflated, or through the inflate overloads, which inflate
 * the layout and pass its root to bind. bind looks up each required child by ID in a fixed order
 * and stops at the first one it cannot find, so a returned binding always has every field set. The
 * root must be a CoordinatorLayout, because bind casts it to that type before it hands it to the
 * constructor and getRoot returns it.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityTaskSubmitworkreportBinding implements ViewBinding {
  /**
   * This is the view handed to bind. It stays private and is reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field here is final and set once by the constructor. bind is the only caller of
   * that constructor and null-checks every lookup first, so no field is null for the life of the
   * binding.
   */
  @NonNull
  public final TextView adate;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView billImagetext;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView brandtxt;

  @NonNull
  public final LinearLayout buttonslayout;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button clear;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView designation;

  @NonNull
  public final TextView designationtxt;

  @NonNull
  public final TextView edate;

  @NonNull
  public final TextView facility;

  @NonNull
  public final LinearLayout fifthsublayout;

  @NonNull
  public final LinearLayout fourthsublayout;

  @NonNull
  public final LinearLayout fulllayout;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView grouptxt;

  @NonNull
  public final RelativeLayout imagelayout1;

  @NonNull
  public final ImageView locationfull;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView modeltxt;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView priority;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView producttxt;

  @NonNull
  public final ScrollView scrollmain;

  @NonNull
  public final TextView sdate;

  @NonNull
  public final LinearLayout secondsublayout;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView serialtxt;

  /**
   * The declared type is GestureOverlayView, so the view under this ID in the layout must be that
   * class or a subclass. A view of any other class fails in bind with a ClassCastException, not
   * the missing-view error.
   */
  @NonNull
  public final GestureOverlayView signaturePad;

  @NonNull
  public final RelativeLayout signaturefulllayout;

  @NonNull
  public final EditText signaturename;

  @NonNull
  public final TextView signaturetext;

  @NonNull
  public final LinearLayout sixthsublayout;

  @NonNull
  public final ImageView snapshot;

  @NonNull
  public final TextView stage;

  @NonNull
  public final TextView subgroup;

  @NonNull
  public final TextView subgrouptxt;

  @NonNull
  public final RelativeLayout sublayout;

  @NonNull
  public final TextView tasknumber;

  @NonNull
  public final TextView tasktype;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView teamtxt;

  @NonNull
  public final LinearLayout thirdsublayout;

  @NonNull
  public final ProgressBar ticketprogressBar;

  /**
   * Private so that bind is the only way to build a binding. It does no checks of its own and only
   * stores each argument in the field of the same name; bind passes them in its own argument
   * order, so both lists must stay in step.
   */
  private ActivityTaskSubmitworkreportBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView adate,
      @NonNull TextView address, @NonNull TextView billImagetext, @NonNull TextView brand,
      @NonNull TextView brandtxt, @NonNull LinearLayout buttonslayout, @NonNull ImageView cameraButton,
      @NonNull Button cancel, @NonNull Button clear, @NonNull TextView customer,
      @NonNull TextView description, @NonNull TextView designation, @NonNull TextView designationtxt,
      @NonNull TextView edate, @NonNull TextView facility, @NonNull LinearLayout fifthsublayout,
      @NonNull LinearLayout fourthsublayout, @NonNull LinearLayout fulllayout, @NonNull TextView group,
      @NonNull TextView grouptxt, @NonNull RelativeLayout imagelayout1, @NonNull ImageView locationfull,
      @NonNull TextView model, @NonNull TextView modeltxt, @NonNull EditText note,
      @NonNull TextView priority, @NonNull TextView product, @NonNull TextView producttxt,
      @NonNull ScrollView scrollmain, @NonNull TextView sdate, @NonNull LinearLayout secondsublayout,
      @NonNull Button send, @NonNull TextView serial, @NonNull TextView serialtxt,
      @NonNull GestureOverlayView signaturePad, @NonNull RelativeLayout signaturefulllayout,
      @NonNull EditText signaturename, @NonNull TextView signaturetext,
      @NonNull LinearLayout sixthsublayout, @NonNull ImageView snapshot, @NonNull TextView stage,
      @NonNull TextView subgroup, @NonNull TextView subgrouptxt, @NonNull RelativeLayout sublayout,
      @NonNull TextView tasknumber, @NonNull TextView tasktype, @NonNull TextView team,
      @NonNull TextView teamtxt, @NonNull LinearLayout thirdsublayout,
      @NonNull ProgressBar ticketprogressBar) {
    this.rootView = rootView;
    this.adate = adate;
    this.address = address;
    this.billImagetext = billImagetext;
    this.brand = brand;
    this.brandtxt = brandtxt;
    this.buttonslayout = buttonslayout;
    this.cameraButton = cameraButton;
    this.cancel = cancel;
    this.clear = clear;
    this.customer = customer;
    this.description = description;
    this.designation = designation;
    this.designationtxt = designationtxt;
    this.edate = edate;
    this.facility = facility;
    this.fifthsublayout = fifthsublayout;
    this.fourthsublayout = fourthsublayout;
    this.fulllayout = fulllayout;
    this.group = group;
    this.grouptxt = grouptxt;
    this.imagelayout1 = imagelayout1;
    this.locationfull = locationfull;
    this.model = model;
    this.modeltxt = modeltxt;
    this.note = note;
    this.priority = priority;
    this.product = product;
    this.producttxt = producttxt;
    this.scrollmain = scrollmain;
    this.sdate = sdate;
    this.secondsublayout = secondsublayout;
    this.send = send;
    this.serial = serial;
    this.serialtxt = serialtxt;
    this.signaturePad = signaturePad;
    this.signaturefulllayout = signaturefulllayout;
    this.signaturename = signaturename;
    this.signaturetext = signaturetext;
    this.sixthsublayout = sixthsublayout;
    this.snapshot = snapshot;
    this.stage = stage;
    this.subgroup = subgroup;
    this.subgrouptxt = subgrouptxt;
    this.sublayout = sublayout;
    this.tasknumber = tasknumber;
    this.tasktype = tasktype;
    this.team = team;
    this.teamtxt = teamtxt;
    this.thirdsublayout = thirdsublayout;
    this.ticketprogressBar = ticketprogressBar;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the layout_ attributes on the root element are
   * not resolved against any container. The caller must add the returned root to a view tree
   * itself.
   */
  @NonNull
  public static ActivityTaskSubmitworkreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because the method calls
   * addView on it.
   */
  @NonNull
  public static ActivityTaskSubmitworkreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // parent, while a non-null parent still supplies matching layout params. Attaching is done
    // separately just below, and bind gets the inflated root in both cases.
    View root = inflater.inflate(R.layout.activity_task_submitworkreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from any existing view, such as one inflated elsewhere, provided it is a
   * CoordinatorLayout and contains all fifty IDs looked up below. Otherwise it throws, and no
   * partial binding is returned.
   */
  @NonNull
  public static ActivityTaskSubmitworkreportBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed and the error
    // below can name it.
    int id;
    // Labeled block: a failed lookup breaks out to the throw after the block and skips the
    // constructor. The block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.adate;
      // The generic lookup result is cast to the declared type of the local on assignment. A view
      // that has this ID but the wrong class therefore throws a ClassCastException here instead of
      // breaking out. The checks run in this order, so when several IDs are absent only the first
      // one is reported.
      TextView adate = ViewBindings.findChildViewById(rootView, id);
      if (adate == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The resource ID is bill_imagetext, while the field and local are billImagetext. Search the
      // layout XML by the name with the underscore.
      id = R.id.bill_imagetext;
      TextView billImagetext = ViewBindings.findChildViewById(rootView, id);
      if (billImagetext == null) {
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

      // cameraButton is bound as a plain ImageView, not a Button. Any click handling must be set
      // on it as on any other view.
      id = R.id.cameraButton;
      ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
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
      LinearLayout fulllayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.imagelayout1;
      RelativeLayout imagelayout1 = ViewBindings.findChildViewById(rootView, id);
      if (imagelayout1 == null) {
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

      // note is an EditText, so callers can read or change its text through this reference. A
      // TextView with this ID in the layout would fail the cast here.
      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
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

      id = R.id.scrollmain;
      ScrollView scrollmain = ViewBindings.findChildViewById(rootView, id);
      if (scrollmain == null) {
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

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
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

      // The lookup succeeds when the layout uses GestureOverlayView or any subclass of it, because
      // the assignment only checks that the view can be assigned to the declared type.
      id = R.id.signaturePad;
      GestureOverlayView signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signaturefulllayout;
      RelativeLayout signaturefulllayout = ViewBindings.findChildViewById(rootView, id);
      if (signaturefulllayout == null) {
        break missingId;
      }

      // signaturename is bound as an EditText, unlike signaturetext below, which is a TextView.
      // Swapping the view classes of the two in the layout breaks both casts.
      id = R.id.signaturename;
      EditText signaturename = ViewBindings.findChildViewById(rootView, id);
      if (signaturename == null) {
        break missingId;
      }

      id = R.id.signaturetext;
      TextView signaturetext = ViewBindings.findChildViewById(rootView, id);
      if (signaturetext == null) {
        break missingId;
      }

      id = R.id.sixthsublayout;
      LinearLayout sixthsublayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthsublayout == null) {
        break missingId;
      }

      id = R.id.snapshot;
      ImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.stage;
      TextView stage = ViewBindings.findChildViewById(rootView, id);
      if (stage == null) {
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

      // This is the last required lookup. Passing it means all fifty children were found and none
      // was null.
      id = R.id.ticketprogressBar;
      ProgressBar ticketprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketprogressBar == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of another class with all
      // IDs present still fails, with a ClassCastException instead of the missing-view error. The
      // arguments must follow the constructor's parameter order exactly, because many neighbours
      // share a type and a swap would compile.
      return new ActivityTaskSubmitworkreportBinding((CoordinatorLayout) rootView, adate, address,
          billImagetext, brand, brandtxt, buttonslayout, cameraButton, cancel, clear, customer,
          description, designation, designationtxt, edate, facility, fifthsublayout,
          fourthsublayout, fulllayout, group, grouptxt, imagelayout1, locationfull, model, modeltxt,
          note, priority, product, producttxt, scrollmain, sdate, secondsublayout, send, serial,
          serialtxt, signaturePad, signaturefulllayout, signaturename, signaturetext, sixthsublayout,
          snapshot, stage, subgroup, subgrouptxt, sublayout, tasknumber, tasktype, team, teamtxt,
          thirdsublayout, ticketprogressBar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name in
    // package:type/entry form. For example, a layout without the cancel button reports a name
    // ending in id/cancel rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it. A layout that lacks any
    // required view fails on the first bind, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
