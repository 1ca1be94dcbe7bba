/*
 * Binds the activity_defect_reports layout: five card views, six numbered text views and a
 * floating action button, all reachable as public final fields. Both inflate methods inflate the
 * layout and pass its root to bind. bind looks up the twelve children in declaration order and
 * builds the binding only after every one is found. A missing child ends the search with a
 * NullPointerException naming its resource, and getRoot returns the CoordinatorLayout that bind
 * received.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Constructed only through bind; each field points into the view tree under rootView.
 */
@SuppressWarnings("CanBeFinal")
public final class ActivityDefectReportsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The card fields are typed CardView, so bind's generic lookups are checked against that class
     * on assignment. A view of another class under one of these ids fails with ClassCastException
     * rather than being reported as missing.
     */
    @NonNull
    public final CardView cardApproved;

    @NonNull
    public final CardView cardClosed;

    @NonNull
    public final CardView cardCompleted;

    @NonNull
    public final CardView cardOpen;

    @NonNull
    public final CardView cardRejected;

    @NonNull
    public final FloatingActionButton newDefect;

    /**
     * Six text views distinguished only by the numeric suffix of their ids, txt_defect1 to
     * txt_defect6.
     */
    @NonNull
    public final TextView txtDefect1;

    @NonNull
    public final TextView txtDefect2;

    @NonNull
    public final TextView txtDefect3;

    @NonNull
    public final TextView txtDefect4;

    @NonNull
    public final TextView txtDefect5;

    @NonNull
    public final TextView txtDefect6;

    /**
     * Private. Every argument is copied straight into its field, relying on bind for non-null
     * values.
     */
    private ActivityDefectReportsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CardView cardApproved, @NonNull CardView cardClosed,
            @NonNull CardView cardCompleted, @NonNull CardView cardOpen,
            @NonNull CardView cardRejected, @NonNull FloatingActionButton newDefect,
            @NonNull TextView txtDefect1, @NonNull TextView txtDefect2, @NonNull TextView txtDefect3,
            @NonNull TextView txtDefect4, @NonNull TextView txtDefect5,
            @NonNull TextView txtDefect6) {
        this.rootView = rootView;
        this.cardApproved = cardApproved;
        this.cardClosed = cardClosed;
        this.cardCompleted = cardCompleted;
        this.cardOpen = cardOpen;
        this.cardRejected = cardRejected;
        this.newDefect = newDefect;
        this.txtDefect1 = txtDefect1;
        this.txtDefect2 = txtDefect2;
        this.txtDefect3 = txtDefect3;
        this.txtDefect4 = txtDefect4;
        this.txtDefect5 = txtDefect5;
        this.txtDefect6 = txtDefect6;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDefectReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityDefectReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, which bind needs. A given
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.activity_defect_reports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDefectReportsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before its lookup, so leaving the block with break carries the
        // failing id out. For example, a layout lacking card_closed stops at the second step, the
        // message names card_closed, and the ten later ids are not checked.
        missingId: {
            id = R.id.card_approved;
            CardView cardApproved = ViewBindings.findChildViewById(rootView, id);
            if (cardApproved == null) {
                break missingId;
            }

            id = R.id.card_closed;
            CardView cardClosed = ViewBindings.findChildViewById(rootView, id);
            if (cardClosed == null) {
                break missingId;
            }

            id = R.id.card_completed;
            CardView cardCompleted = ViewBindings.findChildViewById(rootView, id);
            if (cardCompleted == null) {
                break missingId;
            }

            id = R.id.card_open;
            CardView cardOpen = ViewBindings.findChildViewById(rootView, id);
            if (cardOpen == null) {
                break missingId;
            }

            id = R.id.card_rejected;
            CardView cardRejected = ViewBindings.findChildViewById(rootView, id);
            if (cardRejected == null) {
                break missingId;
            }

            id = R.id.newDefect;
            FloatingActionButton newDefect = ViewBindings.findChildViewById(rootView, id);
            if (newDefect == null) {
                break missingId;
            }

            id = R.id.txt_defect1;
            TextView txtDefect1 = ViewBindings.findChildViewById(rootView, id);
            if (txtDefect1 == null) {
                break missingId;
            }

            id = R.id.txt_defect2;
            TextView txtDefect2 = ViewBindings.findChildViewById(rootView, id);
            if (txtDefect2 == null) {
                break missingId;
            }

            id = R.id.txt_defect3;
            TextView txtDefect3 = ViewBindings.findChildViewById(rootView, id);
            if (txtDefect3 == null) {
                break missingId;
            }

            id = R.id.txt_defect4;
            TextView txtDefect4 = ViewBindings.findChildViewById(rootView, id);
            if (txtDefect4 == null) {
                break missingId;
            }

            id = R.id.txt_defect5;
            TextView txtDefect5 = ViewBindings.findChildViewById(rootView, id);
            if (txtDefect5 == null) {
                break missingId;
            }

            id = R.id.txt_defect6;
            TextView txtDefect6 = ViewBindings.findChildViewById(rootView, id);
            if (txtDefect6 == null) {
                break missingId;
            }

            // Reached only after all twelve lookups return views. The root must be a
            // CoordinatorLayout or the cast throws ClassCastException.
            return new ActivityDefectReportsBinding((CoordinatorLayout) rootView, cardApproved,
                    cardClosed, cardCompleted, cardOpen, cardRejected, newDefect, txtDefect1,
                    txtDefect2, txtDefect3, txtDefect4, txtDefect5, txtDefect6);
        }
        // Converts the numeric id of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
