/*
 * Binds one list_task_projects row: a LinearLayout root, a card and three text views, each found
 * once by id and kept in a final field. The inflate overloads create the view tree and hand it to
 * bind. bind either returns a complete binding or throws, naming the first view it could not find.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListTaskProjectsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView dates;

    @NonNull
    public final TextView lateTasks;

    @NonNull
    public final TextView projectName;

    private ListTaskProjectsBinding(@NonNull LinearLayout rootView, @NonNull CardView card, @NonNull TextView dates,
            @NonNull TextView lateTasks, @NonNull TextView projectName) {
        this.rootView = rootView;
        this.card = card;
        this.dates = dates;
        this.lateTasks = lateTasks;
        this.projectName = projectName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListTaskProjectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTaskProjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching and then attaches with addView only on request, so a
        // null parent with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.list_task_projects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTaskProjectsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it identifies the missing view. Lookups
        // run in the order card, dates, late_tasks, project_name. If both dates and project_name
        // are absent, only dates is reported, because the block exits at the first miss.
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.dates;
            TextView dates = ViewBindings.findChildViewById(rootView, id);
            if (dates == null) {
                break missingId;
            }

            id = R.id.late_tasks;
            TextView lateTasks = ViewBindings.findChildViewById(rootView, id);
            if (lateTasks == null) {
                break missingId;
            }

            id = R.id.project_name;
            TextView projectName = ViewBindings.findChildViewById(rootView, id);
            if (projectName == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new ListTaskProjectsBinding((LinearLayout) rootView, card, dates, lateTasks, projectName);
        }
        // Converts the recorded id to its resource name so the NullPointerException message shows
        // which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
