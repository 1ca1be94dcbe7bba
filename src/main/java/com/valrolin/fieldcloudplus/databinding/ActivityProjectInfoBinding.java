/*
 * Wraps the views of the activity_project_info layout: a progress bar, text views for the project
 * name and description, and two linear layouts. The inflate overloads build the tree and pass its
 * root to bind. bind casts the root, looks up five children by id in field order, and either
 * builds the instance or throws, naming the first one absent. The coordinatorLayout field and the
 * private root end up as the same object.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityProjectInfoBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * Not a child lookup: bind fills it with rootView itself, so it is the same object getRoot
     * returns.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final LinearLayout mainLayout;

    public final ProgressBar progressBar;

    public final TextView projectDescription;

    public final LinearLayout projectDetails;

    public final TextView projectName;

    private ActivityProjectInfoBinding(CoordinatorLayout rootView,
            CoordinatorLayout coordinatorLayout, LinearLayout mainLayout, ProgressBar progressBar,
            TextView projectDescription, LinearLayout projectDetails, TextView projectName) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.projectDescription = projectDescription;
        this.projectDetails = projectDetails;
        this.projectName = projectName;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root unattached for the caller.
     */
    public static ActivityProjectInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProjectInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout's root and not parent; if
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_project_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProjectInfoBinding bind(View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a CoordinatorLayout throws
            // ClassCastException at once, before any missing-view check.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            // Lookups run in field order and the first miss decides the message; with mainLayout
            // and projectName both absent, mainLayout is the one reported.
            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.projectDescription;
            TextView projectDescription = ViewBindings.findChildViewById(rootView, id);
            if (projectDescription == null) {
                break missingId;
            }

            id = R.id.projectDetails;
            LinearLayout projectDetails = ViewBindings.findChildViewById(rootView, id);
            if (projectDetails == null) {
                break missingId;
            }

            id = R.id.projectName;
            TextView projectName = ViewBindings.findChildViewById(rootView, id);
            if (projectName == null) {
                break missingId;
            }

            return new ActivityProjectInfoBinding((CoordinatorLayout) rootView, coordinatorLayout,
                    mainLayout, progressBar, projectDescription, projectDetails, projectName);
        }
        // Reached only through a break; id then holds the lookup that returned null, and
        // getResourceName turns it into its full package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a binding is never returned with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
