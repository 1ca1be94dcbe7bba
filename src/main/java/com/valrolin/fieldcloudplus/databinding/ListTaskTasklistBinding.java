/*
 * Binds one list_task_tasklist row: a LinearLayout root with a card, four text views and a
 * LinearLayout container, each found once by id. It uses the ids card, dates, late_tasks and
 * project_name, which list_task_projects also uses, plus three milestone views. The inflate
 * overloads create the tree and call bind. bind either returns a binding whose final fields are
 * all set or throws, naming the first view it could not find.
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

public final class ListTaskTasklistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView dates;

    @NonNull
    public final TextView lateTasks;

    @NonNull
    public final TextView milestoneDate;

    /**
     * A separate container from the two milestone text views; bind looks it up by its own id,
     * milestone_layout.
     */
    @NonNull
    public final LinearLayout milestoneLayout;

    @NonNull
    public final TextView milestoneName;

    @NonNull
    public final TextView projectName;

    /**
     * Private, so bind is the only route to an instance, and it calls this only after every lookup
     * returned a view.
     */
    private ListTaskTasklistBinding(@NonNull LinearLayout rootView, @NonNull CardView card, @NonNull TextView dates,
            @NonNull TextView lateTasks, @NonNull TextView milestoneDate, @NonNull LinearLayout milestoneLayout,
            @NonNull TextView milestoneName, @NonNull TextView projectName) {
        this.rootView = rootView;
        this.card = card;
        this.dates = dates;
        this.lateTasks = lateTasks;
        this.milestoneDate = milestoneDate;
        this.milestoneLayout = milestoneLayout;
        this.milestoneName = milestoneName;
        this.projectName = projectName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListTaskTasklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTaskTasklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; when attachToParent is true the addView call attaches
        // the row, so parent must then be non-null.
        View root = inflater.inflate(R.layout.list_task_tasklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTaskTasklistBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before searching, so a break leaves id on the failed one. If
        // card, dates and late_tasks are found but milestone_date is not, the fourth check breaks
        // out and the error names milestone_date, even if later ids are also absent.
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

            id = R.id.milestone_date;
            TextView milestoneDate = ViewBindings.findChildViewById(rootView, id);
            if (milestoneDate == null) {
                break missingId;
            }

            id = R.id.milestone_layout;
            LinearLayout milestoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (milestoneLayout == null) {
                break missingId;
            }

            id = R.id.milestone_name;
            TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
            if (milestoneName == null) {
                break missingId;
            }

            id = R.id.project_name;
            TextView projectName = ViewBindings.findChildViewById(rootView, id);
            if (projectName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout and throws
            // ClassCastException otherwise.
            return new ListTaskTasklistBinding((LinearLayout) rootView, card, dates, lateTasks, milestoneDate,
                milestoneLayout, milestoneName, projectName);
        }
        // Produces "Missing required view with ID: " followed by the package:type/entry name of
        // the recorded id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
