/*
 * Holds typed references to the views of the activity_project layout, so callers can reach each
 * card, icon, the progress bar and the project name without their own lookups. The inflate
 * overloads build the view tree from that layout and hand its root to bind. bind finds each
 * required child by id and creates the instance through the private constructor. A binding exists
 * only when all fifteen child views are found and the root is a CoordinatorLayout; otherwise bind
 * throws instead of returning a partial object.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityProjectBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; it is the same object
     * bind received, cast to CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Each public field below is final and set once by the constructor to a child that bind found,
     * so none is null on a returned binding.
     */
    public final ImageView activitiesIcon;

    public final CardView activityCard;

    public final ImageView managementIcon;

    public final CardView milestonCard;

    public final ImageView milestoneIcon;

    public final CardView peopleCard;

    public final ImageView peopleIcon;

    public final ProgressBar progressBar;

    public final ImageView projectIcon;

    public final TextView projectName;

    public final CardView requestCard;

    public final ImageView requestIcon;

    public final CardView taskListCard;

    public final CardView taskManagementCard;

    public final ImageView tasklistIcon;

    /**
     * Private, so bind is the only way to get an instance; it stores the arguments as given, in
     * the order bind passes them.
     */
    private ActivityProjectBinding(CoordinatorLayout rootView, ImageView activitiesIcon,
            CardView activityCard, ImageView managementIcon, CardView milestonCard,
            ImageView milestoneIcon, CardView peopleCard, ImageView peopleIcon,
            ProgressBar progressBar, ImageView projectIcon, TextView projectName,
            CardView requestCard, ImageView requestIcon, CardView taskListCard,
            CardView taskManagementCard, ImageView tasklistIcon) {
        this.rootView = rootView;
        this.activitiesIcon = activitiesIcon;
        this.activityCard = activityCard;
        this.managementIcon = managementIcon;
        this.milestonCard = milestonCard;
        this.milestoneIcon = milestoneIcon;
        this.peopleCard = peopleCard;
        this.peopleIcon = peopleIcon;
        this.progressBar = progressBar;
        this.projectIcon = projectIcon;
        this.projectName = projectName;
        this.requestCard = requestCard;
        this.requestIcon = requestIcon;
        this.taskListCard = taskListCard;
        this.taskManagementCard = taskManagementCard;
        this.tasklistIcon = tasklistIcon;
    }

    /**
     * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers can use the
     * root without casting.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * unattached for the caller to place.
     */
    public static ActivityProjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProjectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root and not parent; a
        // non-null parent only supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_project, parent, false);
        // Attaching is done by hand after inflating; when attachToParent is true, parent must not
        // be null or addView cannot be called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Checks views in field order and stops at the first missing one, so only that id reaches the
     * message; if progressBar and projectName were both absent, progressBar is checked first and
     * is the one named.
     */
    public static ActivityProjectBinding bind(View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // The labelled block works as a forward jump: break missingId skips the return and lands
        // on the throw with id still set to the failing lookup, which is why id is declared
        // outside the block.
        missingId: {
            id = R.id.activitiesIcon;
            // findChildViewById searches the views below rootView and returns null when none has
            // the id; the result is typed by the local variable, so a view with this id but
            // another class would throw ClassCastException here instead.
            ImageView activitiesIcon = ViewBindings.findChildViewById(rootView, id);
            if (activitiesIcon == null) {
                break missingId;
            }

            id = R.id.activityCard;
            CardView activityCard = ViewBindings.findChildViewById(rootView, id);
            if (activityCard == null) {
                break missingId;
            }

            id = R.id.managementIcon;
            ImageView managementIcon = ViewBindings.findChildViewById(rootView, id);
            if (managementIcon == null) {
                break missingId;
            }

            id = R.id.milestonCard;
            CardView milestonCard = ViewBindings.findChildViewById(rootView, id);
            if (milestonCard == null) {
                break missingId;
            }

            id = R.id.milestoneIcon;
            ImageView milestoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (milestoneIcon == null) {
                break missingId;
            }

            id = R.id.peopleCard;
            CardView peopleCard = ViewBindings.findChildViewById(rootView, id);
            if (peopleCard == null) {
                break missingId;
            }

            id = R.id.peopleIcon;
            ImageView peopleIcon = ViewBindings.findChildViewById(rootView, id);
            if (peopleIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.projectIcon;
            ImageView projectIcon = ViewBindings.findChildViewById(rootView, id);
            if (projectIcon == null) {
                break missingId;
            }

            id = R.id.projectName;
            TextView projectName = ViewBindings.findChildViewById(rootView, id);
            if (projectName == null) {
                break missingId;
            }

            id = R.id.requestCard;
            CardView requestCard = ViewBindings.findChildViewById(rootView, id);
            if (requestCard == null) {
                break missingId;
            }

            id = R.id.requestIcon;
            ImageView requestIcon = ViewBindings.findChildViewById(rootView, id);
            if (requestIcon == null) {
                break missingId;
            }

            id = R.id.taskListCard;
            CardView taskListCard = ViewBindings.findChildViewById(rootView, id);
            if (taskListCard == null) {
                break missingId;
            }

            id = R.id.taskManagementCard;
            CardView taskManagementCard = ViewBindings.findChildViewById(rootView, id);
            if (taskManagementCard == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all fifteen children were found.
            id = R.id.tasklistIcon;
            ImageView tasklistIcon = ViewBindings.findChildViewById(rootView, id);
            if (tasklistIcon == null) {
                break missingId;
            }

            // rootView is cast only here, after every lookup succeeded, so a root of another type
            // throws ClassCastException rather than the missing-view error.
            return new ActivityProjectBinding((CoordinatorLayout) rootView, activitiesIcon,
                    activityCard, managementIcon, milestonCard, milestoneIcon, peopleCard, peopleIcon,
                    progressBar, projectIcon, projectName, requestCard, requestIcon, taskListCard,
                    taskManagementCard, tasklistIcon);
        }
        // id still holds the one that came back null. getResourceName gives the full name, for
        // example "com.valrolin.fieldcloudplus:id/projectName".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever gets a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
