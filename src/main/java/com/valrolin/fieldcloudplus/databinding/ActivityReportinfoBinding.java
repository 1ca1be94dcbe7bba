/*
 * Binds the report info layout: a LinearLayout for details and a progress bar inside a
 * CoordinatorLayout root. Callers get an instance from inflate, which passes the new root to bind,
 * or from bind on an existing view. bind finds both children in order and returns the binding, or
 * throws with the name of the first one missing.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityReportinfoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ProgressBar progressBar;

    private ActivityReportinfoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout detailsLayout, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.detailsLayout = detailsLayout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; when attachToParent is true it must be
        // non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.activity_reportinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportinfoBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // detailsLayout is checked first, so when both views are absent the message names
            // detailsLayout and progressBar is never looked up.
            id = R.id.detailsLayout;
            // The found view is cast to LinearLayout, so a view of another class under this id
            // throws ClassCastException instead of taking the missing-view path.
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type.
            return new ActivityReportinfoBinding((CoordinatorLayout) rootView, detailsLayout,
                    progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
