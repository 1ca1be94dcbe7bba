/*
 * Wraps the view tree inflated from the activity_defect_details layout in an object whose public
 * final fields hold the layout's buttons, text views, sub-layouts, scroll view and progress bar,
 * so callers use typed fields instead of repeated lookups. Either inflate method inflates the
 * layout and passes its root to bind. bind looks up every child id in a fixed order and builds the
 * instance only after all of them are found. If any lookup fails, bind throws instead of
 * returning, so no instance exists with a view left unset, and getRoot hands back the
 * CoordinatorLayout that bind received.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Instances come only from bind, since the constructor is private. Each public field refers to a
 * view inside the tree held by rootView, so a binding stays meaningful for as long as that tree
 * does.
 */
@SuppressWarnings("CanBeFinal")
public final class ActivityDefectDetailsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout at the end of bind. A layout whose root
     * has another type fails there with ClassCastException before any instance is built.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Public view fields are assigned once in the constructor. Because bind returns only after
     * every lookup has succeeded, none of them is null on a binding a caller receives.
     */
    @NonNull
    public final LinearLayout approvedAmountLayout;

    @NonNull
    public final Button btnApprove;

    @NonNull
    public final Button btnResubmit;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout layoutActivity;

    @NonNull
    public final LinearLayout layoutExpenditure;

    @NonNull
    public final LinearLayout layoutRejectReason;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Button submitAccept;

    @NonNull
    public final Button submitWorkReport;

    @NonNull
    public final LinearLayout timelineLayout;

    @NonNull
    public final TextView tvReasonTitle;

    @NonNull
    public final TextView txtActivity;

    @NonNull
    public final TextView txtCity;

    @NonNull
    public final TextView txtDefect;

    @NonNull
    public final TextView txtDefectEquipment;

    @NonNull
    public final TextView txtDefectNo;

    @NonNull
    public final TextView txtEstimation;

    @NonNull
    public final TextView txtEstimationApproved;

    @NonNull
    public final TextView txtExpenditure;

    @NonNull
    public final TextView txtKitchen;

    @NonNull
    public final TextView txtRejectedReason;

    @NonNull
    public final TextView txtSite;

    @NonNull
    public final TextView txtState;

    @NonNull
    public final TextView txtStatus;

    /**
     * Private so that bind is the only way to create a binding. It copies each argument into the
     * field of the same name without checks and relies on bind to have resolved all twenty-six
     * child views.
     */
    private ActivityDefectDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout approvedAmountLayout, @NonNull Button btnApprove,
            @NonNull Button btnResubmit, @NonNull LinearLayout buttonLayout,
            @NonNull LinearLayout layoutActivity, @NonNull LinearLayout layoutExpenditure,
            @NonNull LinearLayout layoutRejectReason, @NonNull ProgressBar progressBar,
            @NonNull NestedScrollView scrollView, @NonNull Button submitAccept,
            @NonNull Button submitWorkReport, @NonNull LinearLayout timelineLayout,
            @NonNull TextView tvReasonTitle, @NonNull TextView txtActivity, @NonNull TextView txtCity,
            @NonNull TextView txtDefect, @NonNull TextView txtDefectEquipment,
            @NonNull TextView txtDefectNo, @NonNull TextView txtEstimation,
            @NonNull TextView txtEstimationApproved, @NonNull TextView txtExpenditure,
            @NonNull TextView txtKitchen, @NonNull TextView txtRejectedReason,
            @NonNull TextView txtSite, @NonNull TextView txtState, @NonNull TextView txtStatus) {
        this.rootView = rootView;
        this.approvedAmountLayout = approvedAmountLayout;
        this.btnApprove = btnApprove;
        this.btnResubmit = btnResubmit;
        this.buttonLayout = buttonLayout;
        this.layoutActivity = layoutActivity;
        this.layoutExpenditure = layoutExpenditure;
        this.layoutRejectReason = layoutRejectReason;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.submitAccept = submitAccept;
        this.submitWorkReport = submitWorkReport;
        this.timelineLayout = timelineLayout;
        this.tvReasonTitle = tvReasonTitle;
        this.txtActivity = txtActivity;
        this.txtCity = txtCity;
        this.txtDefect = txtDefect;
        this.txtDefectEquipment = txtDefectEquipment;
        this.txtDefectNo = txtDefectNo;
        this.txtEstimation = txtEstimation;
        this.txtEstimationApproved = txtEstimationApproved;
        this.txtExpenditure = txtExpenditure;
        this.txtKitchen = txtKitchen;
        this.txtRejectedReason = txtRejectedReason;
        this.txtSite = txtSite;
        this.txtState = txtState;
        this.txtStatus = txtStatus;
    }

    /**
     * The covariant CoordinatorLayout return type lets callers use the root without a cast; it is
     * the same object bind was given.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is attached
     * nowhere.
     */
    @NonNull
    public static ActivityDefectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent: parent.addView is called directly, so a
     * null parent throws NullPointerException there.
     */
    @NonNull
    public static ActivityDefectDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because LayoutInflater would
        // otherwise return the parent instead of the inflated root, and bind needs the layout's
        // own root. A given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_defect_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing the exception is thrown only
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere, as long as it is a CoordinatorLayout containing
     * every id looked up below.
     */
    @NonNull
    public static ActivityDefectDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching, so breaking out of this labeled block
        // leaves id naming the view that was not found, and the code after the block turns it into
        // the error. Lookups stop at the first miss. For example, if both btn_approve and txt_city
        // are absent, only btn_approve is reported and the later ids are never checked.
        missingId: {
            id = R.id.approved_amount_layout;
            // ViewBindings.findChildViewById searches below rootView rather than rootView itself
            // and yields null when no view with that id is found.
            LinearLayout approvedAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (approvedAmountLayout == null) {
                break missingId;
            }

            id = R.id.btn_approve;
            Button btnApprove = ViewBindings.findChildViewById(rootView, id);
            if (btnApprove == null) {
                break missingId;
            }

            id = R.id.btn_resubmit;
            Button btnResubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnResubmit == null) {
                break missingId;
            }

            id = R.id.button_layout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.layout_activity;
            LinearLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivity == null) {
                break missingId;
            }

            id = R.id.layout_expenditure;
            LinearLayout layoutExpenditure = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpenditure == null) {
                break missingId;
            }

            id = R.id.layout_reject_reason;
            LinearLayout layoutRejectReason = ViewBindings.findChildViewById(rootView, id);
            if (layoutRejectReason == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.submit_accept;
            Button submitAccept = ViewBindings.findChildViewById(rootView, id);
            if (submitAccept == null) {
                break missingId;
            }

            id = R.id.submit_work_report;
            Button submitWorkReport = ViewBindings.findChildViewById(rootView, id);
            if (submitWorkReport == null) {
                break missingId;
            }

            id = R.id.timeline_layout;
            LinearLayout timelineLayout = ViewBindings.findChildViewById(rootView, id);
            if (timelineLayout == null) {
                break missingId;
            }

            id = R.id.tv_reason_title;
            TextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReasonTitle == null) {
                break missingId;
            }

            id = R.id.txt_activity;
            TextView txtActivity = ViewBindings.findChildViewById(rootView, id);
            if (txtActivity == null) {
                break missingId;
            }

            id = R.id.txt_city;
            TextView txtCity = ViewBindings.findChildViewById(rootView, id);
            if (txtCity == null) {
                break missingId;
            }

            id = R.id.txt_defect;
            TextView txtDefect = ViewBindings.findChildViewById(rootView, id);
            if (txtDefect == null) {
                break missingId;
            }

            id = R.id.txt_defect_equipment;
            TextView txtDefectEquipment = ViewBindings.findChildViewById(rootView, id);
            if (txtDefectEquipment == null) {
                break missingId;
            }

            id = R.id.txt_defect_no;
            TextView txtDefectNo = ViewBindings.findChildViewById(rootView, id);
            if (txtDefectNo == null) {
                break missingId;
            }

            id = R.id.txt_estimation;
            TextView txtEstimation = ViewBindings.findChildViewById(rootView, id);
            if (txtEstimation == null) {
                break missingId;
            }

            id = R.id.txt_estimation_approved;
            TextView txtEstimationApproved = ViewBindings.findChildViewById(rootView, id);
            if (txtEstimationApproved == null) {
                break missingId;
            }

            id = R.id.txt_expenditure;
            TextView txtExpenditure = ViewBindings.findChildViewById(rootView, id);
            if (txtExpenditure == null) {
                break missingId;
            }

            id = R.id.txt_kitchen;
            TextView txtKitchen = ViewBindings.findChildViewById(rootView, id);
            if (txtKitchen == null) {
                break missingId;
            }

            id = R.id.txt_rejected_reason;
            TextView txtRejectedReason = ViewBindings.findChildViewById(rootView, id);
            if (txtRejectedReason == null) {
                break missingId;
            }

            id = R.id.txt_site;
            TextView txtSite = ViewBindings.findChildViewById(rootView, id);
            if (txtSite == null) {
                break missingId;
            }

            id = R.id.txt_state;
            TextView txtState = ViewBindings.findChildViewById(rootView, id);
            if (txtState == null) {
                break missingId;
            }

            // Last of the lookups. Their order decides which id is reported when several are
            // missing.
            id = R.id.txt_status;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups returned views. The cast to
            // CoordinatorLayout throws ClassCastException if the layout root is another type.
            return new ActivityDefectDetailsBinding((CoordinatorLayout) rootView,
                    approvedAmountLayout, btnApprove, btnResubmit, buttonLayout, layoutActivity,
                    layoutExpenditure, layoutRejectReason, progressBar, scrollView, submitAccept,
                    submitWorkReport, timelineLayout, tvReasonTitle, txtActivity, txtCity, txtDefect,
                    txtDefectEquipment, txtDefectNo, txtEstimation, txtEstimationApproved,
                    txtExpenditure, txtKitchen, txtRejectedReason, txtSite, txtState, txtStatus);
        }
        // id still holds the id whose lookup returned null. getResourceName turns it into a
        // readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view becomes a NullPointerException rather than a partially filled binding, so
        // the non-null promise on every public field holds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
