/*
 * Binds one list_task_request_history row: a CardView root with accepted and rejected icons, two
 * containers and three text views. The inflate overloads build the tree and call bind. bind
 * searches for each child by id in a fixed order and builds the binding only when every search
 * succeeds. Otherwise it throws, naming the first absent view. Unlike list_task_request, this
 * binding has no separate card field; the card is reached only through getRoot.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListTaskRequestHistoryBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView acceptedIcon;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final RelativeLayout buttonsLayout;

    @NonNull
    public final ImageView rejectedIcon;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView taskName;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final TextView thirdText;

    /**
     * Private, so instances exist only after bind has confirmed that every child is present.
     */
    private ListTaskRequestHistoryBinding(@NonNull CardView rootView, @NonNull ImageView acceptedIcon,
            @NonNull LinearLayout buttonLayout, @NonNull RelativeLayout buttonsLayout,
            @NonNull ImageView rejectedIcon, @NonNull TextView secondText, @NonNull TextView taskName,
            @NonNull LinearLayout textLayout, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.acceptedIcon = acceptedIcon;
        this.buttonLayout = buttonLayout;
        this.buttonsLayout = buttonsLayout;
        this.rejectedIcon = rejectedIcon;
        this.secondText = secondText;
        this.taskName = taskName;
        this.textLayout = textLayout;
        this.thirdText = thirdText;
    }

    /**
     * Returns the CardView root that bind cast from the view it was given.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListTaskRequestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTaskRequestHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; with a non-null parent it only derives layout parameters,
        // and attachment happens solely through addView when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.list_task_request_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTaskRequestHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break out of this block leaves it naming the view
        // that was not found. The searches run acceptedIcon, buttonLayout, buttons_layout,
        // rejectedIcon, secondText, taskName, text_layout, thirdText, so only the first missing
        // one is reported.
        missingId: {
            id = R.id.acceptedIcon;
            ImageView acceptedIcon = ViewBindings.findChildViewById(rootView, id);
            if (acceptedIcon == null) {
                break missingId;
            }

            id = R.id.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.buttons_layout;
            RelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.rejectedIcon;
            ImageView rejectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (rejectedIcon == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // This layout uses the id taskName for the task name view, while list_task_request
            // uses task_name for its taskName field, so the two rows do not share that id.
            id = R.id.taskName;
            TextView taskName = ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            id = R.id.text_layout;
            LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.thirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The cast assumes the root is a CardView and throws ClassCastException if it is not,
            // after all eight lookups have succeeded.
            return new ListTaskRequestHistoryBinding((CardView) rootView, acceptedIcon, buttonLayout, buttonsLayout,
                rejectedIcon, secondText, taskName, textLayout, thirdText);
        }
        // getResourceName gives the package:type/entry form of the recorded id, for example
        // "<package>:id/rejectedIcon" when only the rejected icon is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
