/*
 * Wraps the report layout in one object that holds a typed, non-null reference to each of its 29
 * child views, so callers reach each widget through a field instead of searching by id. Callers
 * get an instance from inflate, which builds the layout and passes its root to bind, or from bind
 * directly when the layout already exists. bind looks up the views in a fixed order. It then
 * either hands all of them to the private constructor or throws on the first one it cannot find.
 * The root must be a CoordinatorLayout, because bind casts it only after every lookup has
 * succeeded.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Instances exist only through bind, since the constructor is private, so every binding a caller
 * holds has passed the full set of lookups.
 */
public final class ActivityReportBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to CoordinatorLayout; it is kept
     * private and exposed only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field from here on is final and is assigned once in the constructor from a view
     * that bind found, so none is null in any instance that exists.
     */
    @NonNull
    public final ImageView addSapre;

    @NonNull
    public final ImageView billCamera;

    @NonNull
    public final ImageView billImage;

    @NonNull
    public final RelativeLayout billImageLayout;

    @NonNull
    public final Button clearGesture;

    @NonNull
    public final GestureOverlayView gestureOverlayView;

    @NonNull
    public final ImageView goRetrive;

    /**
     * Typed as the spinner class imported from the third-party materialspinner package rather than
     * a platform widget, so the lookup for this id casts to that class.
     */
    @NonNull
    public final MaterialSpinner hourSpinner;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout retrivedLayout;

    @NonNull
    public final TextView serviceCharge;

    @NonNull
    public final RelativeLayout serviceChargeLayout;

    @NonNull
    public final EditText signatureName;

    @NonNull
    public final RelativeLayout signaturefulllayout;

    @NonNull
    public final TextView signaturetext;

    @NonNull
    public final TextView spareAmount;

    @NonNull
    public final RelativeLayout spareAmountLayout;

    /**
     * A SwitchCompat from appcompat; bind casts the view found under this id to that class.
     */
    @NonNull
    public final SwitchCompat spareBillable;

    @NonNull
    public final RelativeLayout spareBillableLayout;

    @NonNull
    public final RelativeLayout spareLayout;

    @NonNull
    public final ImageView statusCamera;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final RelativeLayout statusImageLayout;

    @NonNull
    public final MaterialSpinner statusSpinner;

    @NonNull
    public final EditText thingsDone;

    @NonNull
    public final TextView totalCharge;

    @NonNull
    public final RelativeLayout totalChargeLayout;

    @NonNull
    public final SwitchCompat workingBillable;

    /**
     * Only bind calls this constructor. Many parameters share a type (several ImageView,
     * RelativeLayout and TextView), so swapping two same-typed arguments in the call in bind would
     * still compile but would wire a field to the wrong view; keep the argument order in that call
     * matched to this list.
     */
    private ActivityReportBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView addSapre, @NonNull ImageView billCamera,
            @NonNull ImageView billImage, @NonNull RelativeLayout billImageLayout,
            @NonNull Button clearGesture, @NonNull GestureOverlayView gestureOverlayView,
            @NonNull ImageView goRetrive, @NonNull MaterialSpinner hourSpinner,
            @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout retrivedLayout, @NonNull TextView serviceCharge,
            @NonNull RelativeLayout serviceChargeLayout, @NonNull EditText signatureName,
            @NonNull RelativeLayout signaturefulllayout, @NonNull TextView signaturetext,
            @NonNull TextView spareAmount, @NonNull RelativeLayout spareAmountLayout,
            @NonNull SwitchCompat spareBillable, @NonNull RelativeLayout spareBillableLayout,
            @NonNull RelativeLayout spareLayout, @NonNull ImageView statusCamera,
            @NonNull ImageView statusImage, @NonNull RelativeLayout statusImageLayout,
            @NonNull MaterialSpinner statusSpinner, @NonNull EditText thingsDone,
            @NonNull TextView totalCharge, @NonNull RelativeLayout totalChargeLayout,
            @NonNull SwitchCompat workingBillable) {
        this.rootView = rootView;
        this.addSapre = addSapre;
        this.billCamera = billCamera;
        this.billImage = billImage;
        this.billImageLayout = billImageLayout;
        this.clearGesture = clearGesture;
        this.gestureOverlayView = gestureOverlayView;
        this.goRetrive = goRetrive;
        this.hourSpinner = hourSpinner;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.retrivedLayout = retrivedLayout;
        this.serviceCharge = serviceCharge;
        this.serviceChargeLayout = serviceChargeLayout;
        this.signatureName = signatureName;
        this.signaturefulllayout = signaturefulllayout;
        this.signaturetext = signaturetext;
        this.spareAmount = spareAmount;
        this.spareAmountLayout = spareAmountLayout;
        this.spareBillable = spareBillable;
        this.spareBillableLayout = spareBillableLayout;
        this.spareLayout = spareLayout;
        this.statusCamera = statusCamera;
        this.statusImage = statusImage;
        this.statusImageLayout = statusImageLayout;
        this.statusSpinner = statusSpinner;
        this.thingsDone = thingsDone;
        this.totalCharge = totalCharge;
        this.totalChargeLayout = totalChargeLayout;
        this.workingBillable = workingBillable;
    }

    /**
     * Narrows the View returned by the ViewBinding interface to CoordinatorLayout, so callers can
     * use coordinator features on the root without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from a parent; this form
     * suits building a whole screen that is handed to the activity afterwards.
     */
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent is used only to build matching
        // layout params for the root; the attach, when requested, happens separately below so that
        // bind always receives the root itself.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to the parent before bind runs, so if a view is missing the exception
        // is thrown after the root has already joined the parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere; it throws NullPointerException when any required child is
     * absent, and ClassCastException at the final cast when the root is not a CoordinatorLayout.
     */
    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Every failed lookup breaks out of this labelled block, and success returns from inside
        // it, so the code after the block runs only on failure, with id holding the id that
        // failed.
        missingId: {
            // Lookups run in field order and stop at the first miss: if both billCamera and
            // thingsDone were absent, id would end as R.id.billCamera and thingsDone would never
            // be checked.
            id = R.id.addSapre;
            // findChildViewById searches below rootView and returns null when no view carries the
            // id; the null check is therefore the only path to the missing-view error.
            ImageView addSapre = ViewBindings.findChildViewById(rootView, id);
            if (addSapre == null) {
                break missingId;
            }

            id = R.id.billCamera;
            ImageView billCamera = ViewBindings.findChildViewById(rootView, id);
            if (billCamera == null) {
                break missingId;
            }

            id = R.id.billImage;
            ImageView billImage = ViewBindings.findChildViewById(rootView, id);
            if (billImage == null) {
                break missingId;
            }

            id = R.id.billImageLayout;
            RelativeLayout billImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (billImageLayout == null) {
                break missingId;
            }

            id = R.id.clearGesture;
            Button clearGesture = ViewBindings.findChildViewById(rootView, id);
            if (clearGesture == null) {
                break missingId;
            }

            id = R.id.gestureOverlayView;
            GestureOverlayView gestureOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (gestureOverlayView == null) {
                break missingId;
            }

            id = R.id.goRetrive;
            ImageView goRetrive = ViewBindings.findChildViewById(rootView, id);
            if (goRetrive == null) {
                break missingId;
            }

            id = R.id.hourSpinner;
            // The found view is cast to the declared variable type, so a view with this id of
            // another class fails here with ClassCastException instead of the missing-view
            // message.
            MaterialSpinner hourSpinner = ViewBindings.findChildViewById(rootView, id);
            if (hourSpinner == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.retrivedLayout;
            RelativeLayout retrivedLayout = ViewBindings.findChildViewById(rootView, id);
            if (retrivedLayout == null) {
                break missingId;
            }

            id = R.id.serviceCharge;
            TextView serviceCharge = ViewBindings.findChildViewById(rootView, id);
            if (serviceCharge == null) {
                break missingId;
            }

            id = R.id.serviceChargeLayout;
            RelativeLayout serviceChargeLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceChargeLayout == null) {
                break missingId;
            }

            id = R.id.signatureName;
            EditText signatureName = ViewBindings.findChildViewById(rootView, id);
            if (signatureName == null) {
                break missingId;
            }

            id = R.id.signaturefulllayout;
            RelativeLayout signaturefulllayout = ViewBindings.findChildViewById(rootView, id);
            if (signaturefulllayout == null) {
                break missingId;
            }

            id = R.id.signaturetext;
            TextView signaturetext = ViewBindings.findChildViewById(rootView, id);
            if (signaturetext == null) {
                break missingId;
            }

            id = R.id.spareAmount;
            TextView spareAmount = ViewBindings.findChildViewById(rootView, id);
            if (spareAmount == null) {
                break missingId;
            }

            id = R.id.spareAmountLayout;
            RelativeLayout spareAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (spareAmountLayout == null) {
                break missingId;
            }

            id = R.id.spareBillable;
            SwitchCompat spareBillable = ViewBindings.findChildViewById(rootView, id);
            if (spareBillable == null) {
                break missingId;
            }

            id = R.id.spareBillableLayout;
            RelativeLayout spareBillableLayout = ViewBindings.findChildViewById(rootView, id);
            if (spareBillableLayout == null) {
                break missingId;
            }

            id = R.id.spareLayout;
            RelativeLayout spareLayout = ViewBindings.findChildViewById(rootView, id);
            if (spareLayout == null) {
                break missingId;
            }

            id = R.id.statusCamera;
            ImageView statusCamera = ViewBindings.findChildViewById(rootView, id);
            if (statusCamera == null) {
                break missingId;
            }

            id = R.id.statusImage;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.statusImageLayout;
            RelativeLayout statusImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusImageLayout == null) {
                break missingId;
            }

            id = R.id.statusSpinner;
            MaterialSpinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
            if (statusSpinner == null) {
                break missingId;
            }

            id = R.id.thingsDone;
            EditText thingsDone = ViewBindings.findChildViewById(rootView, id);
            if (thingsDone == null) {
                break missingId;
            }

            id = R.id.totalCharge;
            TextView totalCharge = ViewBindings.findChildViewById(rootView, id);
            if (totalCharge == null) {
                break missingId;
            }

            id = R.id.totalChargeLayout;
            RelativeLayout totalChargeLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalChargeLayout == null) {
                break missingId;
            }

            id = R.id.workingBillable;
            SwitchCompat workingBillable = ViewBindings.findChildViewById(rootView, id);
            if (workingBillable == null) {
                break missingId;
            }

            // The root cast happens only here, after all 29 lookups, so a missing child is
            // reported before a wrong root type would be.
            return new ActivityReportBinding((CoordinatorLayout) rootView, addSapre, billCamera,
                    billImage, billImageLayout, clearGesture, gestureOverlayView, goRetrive,
                    hourSpinner, nestedScrollView, progressBar, retrivedLayout, serviceCharge,
                    serviceChargeLayout, signatureName, signaturefulllayout, signaturetext,
                    spareAmount, spareAmountLayout, spareBillable, spareBillableLayout, spareLayout,
                    statusCamera, statusImage, statusImageLayout, statusSpinner, thingsDone,
                    totalCharge, totalChargeLayout, workingBillable);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // reads "Missing required view with ID: " followed by that name, for example ending in
        // id/billCamera.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
