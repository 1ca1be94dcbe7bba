/*
 * Binds the report history layout, which holds an error text, a progress bar and a RecyclerView
 * under a CoordinatorLayout root. inflate creates the layout and hands its root to bind. bind
 * looks the three views up in order and builds the binding, or throws naming the first missing
 * one. The fields are final and non-null once an instance exists.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityReporthistoryBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Private, so instances come only from bind, after all three lookups have succeeded.
     */
    private ActivityReporthistoryBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView errorText, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReporthistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReporthistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the inflated root itself; the parent, which
        // must be non-null when attachToParent is true, receives it just after.
        View root = inflater.inflate(R.layout.activity_reporthistory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReporthistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The order is errorText, progressBar, recycleView; if errorText and recycleView were both
        // absent, the error would name errorText only.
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
            // The view found under this id is cast to RecyclerView, so a view of another class
            // here raises ClassCastException rather than the missing-view error.
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // The CoordinatorLayout cast on the root runs only after all three lookups have
            // succeeded.
            return new ActivityReporthistoryBinding((CoordinatorLayout) rootView, errorText,
                    progressBar, recycleView);
        }
        // Turns the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
