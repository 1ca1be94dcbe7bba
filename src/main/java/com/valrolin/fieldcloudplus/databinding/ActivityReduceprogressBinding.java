/*
 * Holds typed references to the views of the activity_reduceprogress layout: text views for a task
 * name and completion values, a seek bar, two edit texts, their layouts, a progress bar and a
 * card. bind checks ten children by id in field order and also exposes the root itself as
 * coordinator. That gives the instance eleven public view fields but only ten lookups. The first
 * missing id ends bind with an exception, so a returned binding has every field set.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityReduceprogressBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final TextView completedPercentage;

    public final TextView completedText;

    /**
     * Not a separate child: bind sets it to the root, so it is the same object getRoot returns.
     */
    public final CoordinatorLayout coordinator;

    public final EditText newDate;

    public final LinearLayout newDateLayout;

    /**
     * Nothing in the binding links the seek bar to completedPercentage; keeping the two in step is
     * left to the caller.
     */
    public final SeekBar perccentageSeekbar;

    public final RelativeLayout percentageLayout;

    public final ProgressBar progressBar;

    public final EditText reasonText;

    public final TextView taskName;

    public final CardView upcomingCard;

    private ActivityReduceprogressBinding(CoordinatorLayout rootView,
            TextView completedPercentage, TextView completedText, CoordinatorLayout coordinator,
            EditText newDate, LinearLayout newDateLayout, SeekBar perccentageSeekbar,
            RelativeLayout percentageLayout, ProgressBar progressBar, EditText reasonText,
            TextView taskName, CardView upcomingCard) {
        this.rootView = rootView;
        this.completedPercentage = completedPercentage;
        this.completedText = completedText;
        this.coordinator = coordinator;
        this.newDate = newDate;
        this.newDateLayout = newDateLayout;
        this.perccentageSeekbar = perccentageSeekbar;
        this.percentageLayout = percentageLayout;
        this.progressBar = progressBar;
        this.reasonText = reasonText;
        this.taskName = taskName;
        this.upcomingCard = upcomingCard;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is unattached and gets no layout params from a
     * container.
     */
    public static ActivityReduceprogressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReduceprogressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's root, not parent, for bind.
        View root = inflater.inflate(R.layout.activity_reduceprogress, parent, false);
        // Attaching happens by hand after inflating, and only then does bind check the views;
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReduceprogressBinding bind(View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookups stop at the first miss, so if completedPercentage and taskName are both
            // absent, only completedPercentage is named.
            id = R.id.completedPercentage;
            TextView completedPercentage = ViewBindings.findChildViewById(rootView, id);
            if (completedPercentage == null) {
                break missingId;
            }

            id = R.id.completedText;
            TextView completedText = ViewBindings.findChildViewById(rootView, id);
            if (completedText == null) {
                break missingId;
            }

            // The cast comes after two lookups: a root of the wrong type passes the
            // completedPercentage and completedText checks and throws ClassCastException here,
            // before the remaining eight, while a miss in either earlier lookup throws the
            // missing-view error first.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            // Some ids differ in form from their fields (new_date, new_date_layout,
            // upcoming_card); each pairing is fixed by this code, not by the field name.
            id = R.id.new_date;
            EditText newDate = ViewBindings.findChildViewById(rootView, id);
            if (newDate == null) {
                break missingId;
            }

            id = R.id.new_date_layout;
            LinearLayout newDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (newDateLayout == null) {
                break missingId;
            }

            id = R.id.perccentageSeekbar;
            SeekBar perccentageSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (perccentageSeekbar == null) {
                break missingId;
            }

            id = R.id.percentageLayout;
            RelativeLayout percentageLayout = ViewBindings.findChildViewById(rootView, id);
            if (percentageLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.reasonText;
            EditText reasonText = ViewBindings.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            id = R.id.taskName;
            TextView taskName = ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            id = R.id.upcoming_card;
            CardView upcomingCard = ViewBindings.findChildViewById(rootView, id);
            if (upcomingCard == null) {
                break missingId;
            }

            // rootView and coordinator are the same object, passed as two arguments so it fills
            // both the private root and the public coordinator field.
            return new ActivityReduceprogressBinding((CoordinatorLayout) rootView,
                    completedPercentage, completedText, coordinator, newDate, newDateLayout,
                    perccentageSeekbar, percentageLayout, progressBar, reasonText, taskName,
                    upcomingCard);
        }
        // Reached only through a break; id then holds the last id assigned, the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
