/*
 * Holds typed references to the views of R.layout.content_submitworkreport, so callers read fields
 * instead of looking views up by id. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up 33 child ids in a fixed order and either returns a fully populated
 * instance or throws on the first id it cannot find. The root, cast to RelativeLayout, fills both
 * rootView and contentSubmitworkreport, so these two fields always refer to the same object. Every
 * view field is final and is set once by the private constructor, which only bind calls.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentSubmitworkreportBinding implements ViewBinding {
  /**
   * Top of the inflated tree that every other field points into; getRoot returns it, and bind sets
   * it from the view it was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText Aountreceived;

  @NonNull
  public final ImageView billCameraButton;

  @NonNull
  public final TextView billImagetext;

  @NonNull
  public final ImageView billSnapshot;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button clear;

  @NonNull
  public final RelativeLayout completelayout;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from an id lookup, so it
   * is never the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout contentSubmitworkreport;

  @NonNull
  public final TextView datetxt;

  @NonNull
  public final TextView datevalue;

  @NonNull
  public final EditText description;

  @NonNull
  public final RelativeLayout firstlayout;

  @NonNull
  public final RelativeLayout imagelayout;

  @NonNull
  public final RelativeLayout imagelayout1;

  @NonNull
  public final TextView imagetext;

  @NonNull
  public final ImageView locationimage;

  @NonNull
  public final TextView locationtxt;

  @NonNull
  public final Spinner product;

  @NonNull
  public final LinearLayout productlayout;

  @NonNull
  public final TextView producttxt;

  @NonNull
  public final ScrollView scrollmain;

  @NonNull
  public final Button send;

  @NonNull
  public final EditText servicecharge;

  @NonNull
  public final GestureOverlayView signaturePad;

  @NonNull
  public final RelativeLayout signaturefulllayout;

  @NonNull
  public final EditText signaturename;

  @NonNull
  public final TextView signaturetext;

  @NonNull
  public final ImageView snapshot;

  @NonNull
  public final TextView spares;

  @NonNull
  public final TextView sparesamount;

  @NonNull
  public final TextView spinner;

  @NonNull
  public final Spinner status;

  @NonNull
  public final ProgressBar ticketprogressBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored unchanged in the field of the same name.
   */
  private ContentSubmitworkreportBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText Aountreceived, @NonNull ImageView billCameraButton,
      @NonNull TextView billImagetext, @NonNull ImageView billSnapshot,
      @NonNull ImageView cameraButton, @NonNull Button cancel, @NonNull Button clear,
      @NonNull RelativeLayout completelayout, @NonNull RelativeLayout contentSubmitworkreport,
      @NonNull TextView datetxt, @NonNull TextView datevalue, @NonNull EditText description,
      @NonNull RelativeLayout firstlayout, @NonNull RelativeLayout imagelayout,
      @NonNull RelativeLayout imagelayout1, @NonNull TextView imagetext,
      @NonNull ImageView locationimage, @NonNull TextView locationtxt, @NonNull Spinner product,
      @NonNull LinearLayout productlayout, @NonNull TextView producttxt,
      @NonNull ScrollView scrollmain, @NonNull Button send, @NonNull EditText servicecharge,
      @NonNull GestureOverlayView signaturePad, @NonNull RelativeLayout signaturefulllayout,
      @NonNull EditText signaturename, @NonNull TextView signaturetext, @NonNull ImageView snapshot,
      @NonNull TextView spares, @NonNull TextView sparesamount, @NonNull TextView spinner,
      @NonNull Spinner status, @NonNull ProgressBar ticketprogressBar) {
    this.rootView = rootView;
    this.Aountreceived = Aountreceived;
    this.billCameraButton = billCameraButton;
    this.billImagetext = billImagetext;
    this.billSnapshot = billSnapshot;
    this.cameraButton = cameraButton;
    this.cancel = cancel;
    this.clear = clear;
    this.completelayout = completelayout;
    this.contentSubmitworkreport = contentSubmitworkreport;
    this.datetxt = datetxt;
    this.datevalue = datevalue;
    this.description = description;
    this.firstlayout = firstlayout;
    this.imagelayout = imagelayout;
    this.imagelayout1 = imagelayout1;
    this.imagetext = imagetext;
    this.locationimage = locationimage;
    this.locationtxt = locationtxt;
    this.product = product;
    this.productlayout = productlayout;
    this.producttxt = producttxt;
    this.scrollmain = scrollmain;
    this.send = send;
    this.servicecharge = servicecharge;
    this.signaturePad = signaturePad;
    this.signaturefulllayout = signaturefulllayout;
    this.signaturename = signaturename;
    this.signaturetext = signaturetext;
    this.snapshot = snapshot;
    this.spares = spares;
    this.sparesamount = sparesamount;
    this.spinner = spinner;
    this.status = status;
    this.ticketprogressBar = ticketprogressBar;
  }

  /**
   * Satisfies ViewBinding by handing back the root that was passed to bind, not a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static ContentSubmitworkreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSubmitworkreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that suit it. attachToRoot false
    // keeps the returned view as the layout's own root rather than the parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.content_submitworkreport, parent, false);
    // Attaching is done here by hand instead; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has this layout's shape, such as one inflated elsewhere, not only
   * the ones the inflate overloads build.
   */
  @NonNull
  public static ContentSubmitworkreportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out to the error path with id still holding the id that
    // failed, so only the first missing view is reported. For example, if the first six lookups
    // succeed and R.id.clear is absent, the break leaves id equal to R.id.clear and the message
    // names that resource.
    missingId: {
      id = R.id.Aountreceived;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another type under the id throws ClassCastException here rather than
      // breaking out.
      EditText Aountreceived = ViewBindings.findChildViewById(rootView, id);
      if (Aountreceived == null) {
        break missingId;
      }

      id = R.id.bill_cameraButton;
      ImageView billCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (billCameraButton == null) {
        break missingId;
      }

      id = R.id.bill_imagetext;
      TextView billImagetext = ViewBindings.findChildViewById(rootView, id);
      if (billImagetext == null) {
        break missingId;
      }

      id = R.id.bill_snapshot;
      ImageView billSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (billSnapshot == null) {
        break missingId;
      }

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

      id = R.id.completelayout;
      RelativeLayout completelayout = ViewBindings.findChildViewById(rootView, id);
      if (completelayout == null) {
        break missingId;
      }

      // Not looked up, because the root itself is this view. A root that is not a RelativeLayout
      // throws ClassCastException here, but only after the eight earlier lookups have succeeded.
      RelativeLayout contentSubmitworkreport = (RelativeLayout) rootView;

      id = R.id.datetxt;
      TextView datetxt = ViewBindings.findChildViewById(rootView, id);
      if (datetxt == null) {
        break missingId;
      }

      id = R.id.datevalue;
      TextView datevalue = ViewBindings.findChildViewById(rootView, id);
      if (datevalue == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.firstlayout;
      RelativeLayout firstlayout = ViewBindings.findChildViewById(rootView, id);
      if (firstlayout == null) {
        break missingId;
      }

      id = R.id.imagelayout;
      RelativeLayout imagelayout = ViewBindings.findChildViewById(rootView, id);
      if (imagelayout == null) {
        break missingId;
      }

      id = R.id.imagelayout1;
      RelativeLayout imagelayout1 = ViewBindings.findChildViewById(rootView, id);
      if (imagelayout1 == null) {
        break missingId;
      }

      id = R.id.imagetext;
      TextView imagetext = ViewBindings.findChildViewById(rootView, id);
      if (imagetext == null) {
        break missingId;
      }

      id = R.id.locationimage;
      ImageView locationimage = ViewBindings.findChildViewById(rootView, id);
      if (locationimage == null) {
        break missingId;
      }

      id = R.id.locationtxt;
      TextView locationtxt = ViewBindings.findChildViewById(rootView, id);
      if (locationtxt == null) {
        break missingId;
      }

      id = R.id.product;
      Spinner product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.productlayout;
      LinearLayout productlayout = ViewBindings.findChildViewById(rootView, id);
      if (productlayout == null) {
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

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.servicecharge;
      EditText servicecharge = ViewBindings.findChildViewById(rootView, id);
      if (servicecharge == null) {
        break missingId;
      }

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

      id = R.id.snapshot;
      ImageView snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.spares;
      TextView spares = ViewBindings.findChildViewById(rootView, id);
      if (spares == null) {
        break missingId;
      }

      id = R.id.sparesamount;
      TextView sparesamount = ViewBindings.findChildViewById(rootView, id);
      if (sparesamount == null) {
        break missingId;
      }

      id = R.id.spinner;
      // Declared as TextView, so whatever sits under R.id.spinner must be a TextView or a subclass
      // of it for this assignment to pass.
      TextView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.status;
      Spinner status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.ticketprogressBar;
      ProgressBar ticketprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketprogressBar == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null views, which is what backs the @NonNull
      // mark on each field.
      return new ContentSubmitworkreportBinding((RelativeLayout) rootView, Aountreceived,
          billCameraButton, billImagetext, billSnapshot, cameraButton, cancel, clear, completelayout,
          contentSubmitworkreport, datetxt, datevalue, description, firstlayout, imagelayout,
          imagelayout1, imagetext, locationimage, locationtxt, product, productlayout, producttxt,
          scrollmain, send, servicecharge, signaturePad, signaturefulllayout, signaturename,
          signaturetext, snapshot, spares, sparesamount, spinner, status, ticketprogressBar);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/entry
    // name for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
