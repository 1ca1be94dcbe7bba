/*
 * Binds the request details layout, exposing its root both privately and as the public
 * coordinatorLayout field, plus nine child views for icons, texts and containers. inflate builds
 * the layout and passes its root to bind. bind casts the root first, then looks up the children in
 * order, and either constructs the binding or throws naming the first missing id. Unlike the other
 * bindings here, the root cast runs before any lookup.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityRequestDetailsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the one cast root for both parameters;
     * it lets callers reach the root as a public field as well as through getRoot.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView expandMoreIamge;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView mainInfoText;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView requestDaysText;

    @NonNull
    public final LinearLayout requestDetails;

    @NonNull
    public final RelativeLayout showInfoLayout;

    @NonNull
    public final TextView taskName;

    /**
     * Only bind calls this constructor, with the root given twice. Same-typed parameters such as
     * the two ImageView and three TextView must keep their order in that call, or fields would be
     * wired to the wrong views.
     */
    private ActivityRequestDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView expandMoreIamge,
            @NonNull ImageView infoIcon, @NonNull TextView mainInfoText,
            @NonNull LinearLayout mainLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView requestDaysText, @NonNull LinearLayout requestDetails,
            @NonNull RelativeLayout showInfoLayout, @NonNull TextView taskName) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.expandMoreIamge = expandMoreIamge;
        this.infoIcon = infoIcon;
        this.mainInfoText = mainInfoText;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.requestDaysText = requestDaysText;
        this.requestDetails = requestDetails;
        this.showInfoLayout = showInfoLayout;
        this.taskName = taskName;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true it must be
        // non-null, and the root is added to it before bind runs, so a failed bind leaves the root
        // already attached.
        View root = inflater.inflate(R.layout.activity_request_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRequestDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails
            // with ClassCastException even when every child exists, and before any missing child
            // could be reported.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            // The lookups follow field order; if infoIcon and taskName were both missing, id would
            // end as R.id.infoIcon and taskName would never be checked.
            id = R.id.expandMoreIamge;
            // A view under this id that is not an ImageView causes ClassCastException at this
            // assignment instead of the missing-view message.
            ImageView expandMoreIamge = ViewBindings.findChildViewById(rootView, id);
            if (expandMoreIamge == null) {
                break missingId;
            }

            id = R.id.infoIcon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.mainInfoText;
            TextView mainInfoText = ViewBindings.findChildViewById(rootView, id);
            if (mainInfoText == null) {
                break missingId;
            }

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

            id = R.id.requestDaysText;
            TextView requestDaysText = ViewBindings.findChildViewById(rootView, id);
            if (requestDaysText == null) {
                break missingId;
            }

            id = R.id.requestDetails;
            LinearLayout requestDetails = ViewBindings.findChildViewById(rootView, id);
            if (requestDetails == null) {
                break missingId;
            }

            id = R.id.showInfoLayout;
            RelativeLayout showInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (showInfoLayout == null) {
                break missingId;
            }

            id = R.id.taskName;
            TextView taskName = ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            // Both root parameters receive rootView; casting again here gives the same object as
            // coordinatorLayout.
            return new ActivityRequestDetailsBinding((CoordinatorLayout) rootView, coordinatorLayout,
                    expandMoreIamge, infoIcon, mainInfoText, mainLayout, progressBar, requestDaysText,
                    requestDetails, showInfoLayout, taskName);
        }
        // Only reached through a break, so id always names the first view that was not found, and
        // the message carries its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
