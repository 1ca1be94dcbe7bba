/*
 * Collects every widget of the content_workreport layout into one object of final fields, so
 * callers reach each widget directly instead of looking it up by ID. Both inflate methods end in
 * bind, and bind can also be called directly on a root that was already inflated. bind checks 33
 * child IDs one after another in a fixed order and throws on the first one it cannot find, so a
 * returned binding never has a null field. The root view is stored twice, in rootView and in
 * contentWorkreport, because bind puts the same cast root into both.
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

public final class ContentWorkreportBinding implements ViewBinding {
  /**
   * This is the view that was inflated, or the view passed to bind, and getRoot returns it; it is
   * the same object as contentWorkreport.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every instance has this field set, because bind throws before construction when
   * R.id.Aountreceived is not found under the root.
   */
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
   * Not found by ID lookup: bind fills it by casting the root view itself, so it is identical to
   * rootView and to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentWorkreport;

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

  /**
   * product, spinner and status are three separate Spinner fields; this class only stores the
   * references and never sets an adapter, a selection or a listener on them.
   */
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

  /**
   * The local variable in bind decides the type, and the lookup is generic. A view with this ID
   * that is not a GestureOverlayView therefore fails with ClassCastException at the assignment,
   * not with the missing-view message.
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
  public final ImageView snapshot;

  @NonNull
  public final TextView spares;

  @NonNull
  public final TextView sparesamount;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner status;

  @NonNull
  public final ProgressBar ticketprogressBar;

  /**
   * Private, so bind is the only way to build an instance. It stores the references without
   * checking them and relies on bind having already rejected nulls. Many parameters share a type,
   * so an argument swapped in the call at the end of bind would still compile and would bind the
   * wrong widget to a field.
   */
  private ContentWorkreportBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText Aountreceived, @NonNull ImageView billCameraButton,
      @NonNull TextView billImagetext, @NonNull ImageView billSnapshot,
      @NonNull ImageView cameraButton, @NonNull Button cancel, @NonNull Button clear,
      @NonNull RelativeLayout completelayout, @NonNull RelativeLayout contentWorkreport,
      @NonNull TextView datetxt, @NonNull TextView datevalue, @NonNull EditText description,
      @NonNull RelativeLayout firstlayout, @NonNull RelativeLayout imagelayout,
      @NonNull RelativeLayout imagelayout1, @NonNull TextView imagetext,
      @NonNull ImageView locationimage, @NonNull TextView locationtxt, @NonNull Spinner product,
      @NonNull LinearLayout productlayout, @NonNull TextView producttxt,
      @NonNull ScrollView scrollmain, @NonNull Button send, @NonNull EditText servicecharge,
      @NonNull GestureOverlayView signaturePad, @NonNull RelativeLayout signaturefulllayout,
      @NonNull EditText signaturename, @NonNull TextView signaturetext,
      @NonNull ImageView snapshot, @NonNull TextView spares, @NonNull TextView sparesamount,
      @NonNull Spinner spinner, @NonNull Spinner status, @NonNull ProgressBar ticketprogressBar) {
    this.rootView = rootView;
    this.Aountreceived = Aountreceived;
    this.billCameraButton = billCameraButton;
    this.billImagetext = billImagetext;
    this.billSnapshot = billSnapshot;
    this.cameraButton = cameraButton;
    this.cancel = cancel;
    this.clear = clear;
    this.completelayout = completelayout;
    this.contentWorkreport = contentWorkreport;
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
   * Returns the root with the narrower type RelativeLayout, so callers get its layout type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not
   * resolved against any container; the caller must add the view somewhere before it is shown.
   */
  @NonNull
  public static ContentWorkreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView
   * throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ContentWorkreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is asked for, so the inflater returns the layout's own root
    // and not the parent, and the parent only supplies layout params. The attach itself is done by
    // hand on the next step.
    View root = inflater.inflate(R.layout.content_workreport, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws for a missing ID, the view
      // stays inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view inflated from this layout. The view must be a RelativeLayout, or the cast
   * further down throws ClassCastException.
   */
  @NonNull
  public static ContentWorkreportBinding bind(@NonNull View rootView) {
    // Both locals are reused for every lookup. id always holds the ID being checked at that
    // moment, so the error names exactly that one.
    String missingId;
    int id;
    // Each block follows the same pattern: search the root's descendants for the ID, and if it is
    // absent, turn the integer into its full resource name and throw. For example, if the layout
    // lacked datetxt, the message would read Missing required view with ID:
    // com.valrolin.fieldcloudplus:id/datetxt, and no later lookup would run.
    id = R.id.Aountreceived;
    EditText Aountreceived = ViewBindings.findChildViewById(rootView, id);
    if (Aountreceived == null) {
      // The resource name is only resolved on the failure path, so a successful bind never
      // performs this lookup.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.bill_cameraButton;
    ImageView billCameraButton = ViewBindings.findChildViewById(rootView, id);
    if (billCameraButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.bill_imagetext;
    TextView billImagetext = ViewBindings.findChildViewById(rootView, id);
    if (billImagetext == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.bill_snapshot;
    ImageView billSnapshot = ViewBindings.findChildViewById(rootView, id);
    if (billSnapshot == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.cameraButton;
    ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
    if (cameraButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.cancel;
    Button cancel = ViewBindings.findChildViewById(rootView, id);
    if (cancel == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.clear;
    Button clear = ViewBindings.findChildViewById(rootView, id);
    if (clear == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.completelayout;
    RelativeLayout completelayout = ViewBindings.findChildViewById(rootView, id);
    if (completelayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is taken by cast, not by lookup. This cast runs after the first eight lookups, so
    // if one of those views is missing, NullPointerException is thrown before any
    // ClassCastException from a root of the wrong class.
    RelativeLayout contentWorkreport = (RelativeLayout) rootView;
    id = R.id.datetxt;
    TextView datetxt = ViewBindings.findChildViewById(rootView, id);
    if (datetxt == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.datevalue;
    TextView datevalue = ViewBindings.findChildViewById(rootView, id);
    if (datevalue == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.description;
    EditText description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.firstlayout;
    RelativeLayout firstlayout = ViewBindings.findChildViewById(rootView, id);
    if (firstlayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.imagelayout;
    RelativeLayout imagelayout = ViewBindings.findChildViewById(rootView, id);
    if (imagelayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.imagelayout1;
    RelativeLayout imagelayout1 = ViewBindings.findChildViewById(rootView, id);
    if (imagelayout1 == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.imagetext;
    TextView imagetext = ViewBindings.findChildViewById(rootView, id);
    if (imagetext == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.locationimage;
    ImageView locationimage = ViewBindings.findChildViewById(rootView, id);
    if (locationimage == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.locationtxt;
    TextView locationtxt = ViewBindings.findChildViewById(rootView, id);
    if (locationtxt == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.product;
    Spinner product = ViewBindings.findChildViewById(rootView, id);
    if (product == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.productlayout;
    LinearLayout productlayout = ViewBindings.findChildViewById(rootView, id);
    if (productlayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.producttxt;
    TextView producttxt = ViewBindings.findChildViewById(rootView, id);
    if (producttxt == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.scrollmain;
    ScrollView scrollmain = ViewBindings.findChildViewById(rootView, id);
    if (scrollmain == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.send;
    Button send = ViewBindings.findChildViewById(rootView, id);
    if (send == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.servicecharge;
    EditText servicecharge = ViewBindings.findChildViewById(rootView, id);
    if (servicecharge == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The signature widget is checked after servicecharge. If both are missing, only servicecharge
    // is reported.
    id = R.id.signaturePad;
    GestureOverlayView signaturePad = ViewBindings.findChildViewById(rootView, id);
    if (signaturePad == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.signaturefulllayout;
    RelativeLayout signaturefulllayout = ViewBindings.findChildViewById(rootView, id);
    if (signaturefulllayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.signaturename;
    EditText signaturename = ViewBindings.findChildViewById(rootView, id);
    if (signaturename == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.signaturetext;
    TextView signaturetext = ViewBindings.findChildViewById(rootView, id);
    if (signaturetext == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.snapshot;
    ImageView snapshot = ViewBindings.findChildViewById(rootView, id);
    if (snapshot == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.spares;
    TextView spares = ViewBindings.findChildViewById(rootView, id);
    if (spares == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.sparesamount;
    TextView sparesamount = ViewBindings.findChildViewById(rootView, id);
    if (sparesamount == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.spinner;
    Spinner spinner = ViewBindings.findChildViewById(rootView, id);
    if (spinner == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.status;
    Spinner status = ViewBindings.findChildViewById(rootView, id);
    if (status == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This is the last check, so reaching the constructor below means all 33 IDs were found.
    id = R.id.ticketprogressBar;
    ProgressBar ticketprogressBar = ViewBindings.findChildViewById(rootView, id);
    if (ticketprogressBar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is cast a second time for the first argument, even though contentWorkreport already
    // holds the same cast reference, so both constructor slots get one object.
    return new ContentWorkreportBinding((RelativeLayout) rootView, Aountreceived, billCameraButton,
        billImagetext, billSnapshot, cameraButton, cancel, clear, completelayout, contentWorkreport,
        datetxt, datevalue, description, firstlayout, imagelayout, imagelayout1, imagetext,
        locationimage, locationtxt, product, productlayout, producttxt, scrollmain, send,
        servicecharge, signaturePad, signaturefulllayout, signaturename, signaturetext, snapshot,
        spares, sparesamount, spinner, status, ticketprogressBar);
  }
}
