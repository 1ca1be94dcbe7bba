/*
 * Binds the activity_receivedspare layout's error text, progress bar and recycler view to final
 * fields. inflate builds the tree and hands its root to bind. bind looks up the three children by
 * id and throws, naming the first one absent. Only after all three are found does it cast the root
 * to CoordinatorLayout for getRoot.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityReceivedspareBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final TextView errorText;

    public final ProgressBar progressBar;

    /**
     * Holds only the RecyclerView reference; no adapter or layout manager is set here, so the
     * caller must supply them before it can show items.
     */
    public final RecyclerView recycleView;

    private ActivityReceivedspareBinding(CoordinatorLayout rootView, TextView errorText,
            ProgressBar progressBar, RecyclerView recycleView) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.recycleView = recycleView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityReceivedspareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the layout's root comes back for bind; when attachToParent is true
     * it is added by hand and parent must be non-null.
     */
    public static ActivityReceivedspareBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_receivedspare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReceivedspareBinding bind(View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // Order matters only for the message: with both errorText and recycleView missing,
        // errorText is checked first and is the one named.
        missingId: {
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // The root cast comes after all three lookups, so a wrong root type throws
            // ClassCastException rather than the missing-view error.
            return new ActivityReceivedspareBinding((CoordinatorLayout) rootView, errorText,
                    progressBar, recycleView);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
