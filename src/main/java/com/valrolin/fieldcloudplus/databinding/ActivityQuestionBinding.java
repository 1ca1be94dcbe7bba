/*
 * Gives typed access to the views of the activity_question layout: a submit button, a linear
 * layout, a nested scroll view, a progress bar, a tab layout and a toolbar. inflate builds the
 * tree and passes its root to bind. bind finds each of the six children by id in a fixed order. It
 * either builds the instance or throws, naming the first one missing, and getRoot returns the root
 * as a CoordinatorLayout.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityQuestionBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final Button btnSubmit;

    public final LinearLayout mainLayout;

    public final NestedScrollView nestedScrollView;

    public final ProgressBar progressBar;

    /**
     * Typed as the Material TabLayout; a view with this id but of another class would fail the
     * assignment in bind with ClassCastException.
     */
    public final TabLayout tablayout;

    /**
     * The appcompat Toolbar, not android.widget.Toolbar, so the layout must use that class for the
     * assignment in bind to succeed.
     */
    public final Toolbar toolbar;

    private ActivityQuestionBinding(CoordinatorLayout rootView, Button btnSubmit,
            LinearLayout mainLayout, NestedScrollView nestedScrollView, ProgressBar progressBar,
            TabLayout tablayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.tablayout = tablayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root stays unattached and gets no layout params from a
     * container.
     */
    public static ActivityQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added only after inflating with attachToRoot false, so inflate returns the root
     * and not parent; attachToParent true needs a non-null parent.
     */
    public static ActivityQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only if all six children are found and the root is a CoordinatorLayout.
     */
    public static ActivityQuestionBinding bind(View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The lookup uses the id btn_submit while the field is btnSubmit; the pairing comes
            // from this code, not from the field name.
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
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

            id = R.id.tablayout;
            TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast only after all six lookups pass, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new ActivityQuestionBinding((CoordinatorLayout) rootView, btnSubmit, mainLayout,
                    nestedScrollView, progressBar, tablayout, toolbar);
        }
        // The message carries the full resource name, for example
        // "com.valrolin.fieldcloudplus:id/tablayout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
