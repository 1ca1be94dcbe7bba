/*
 * Holds direct references to the views of one inflated list_task_progress row: its LinearLayout
 * root and nine child views. Callers then reach those views without looking them up again.
 * Instances come only from the static factories. Both inflate overloads build the view tree and
 * pass it to bind, which finds each child by id and either returns a fully populated binding or
 * throws. Every field is final, so a binding keeps pointing at the views it was created with.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListTaskProgressBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it under the ViewBinding contract
     * with the narrower LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView activityLog;

    @NonNull
    public final TextView byLog;

    @NonNull
    public final TextView dateLog;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Named indicatiorImage in both the field and its resource id, so code using either must keep
     * that spelling.
     */
    @NonNull
    public final ImageView indicatiorImage;

    @NonNull
    public final CardView newCard;

    @NonNull
    public final TextView percentageLog;

    @NonNull
    public final LinearLayout visibleLayout;

    /**
     * Private, so a binding can only come from bind, which has already checked every child
     * reference for null.
     */
    private ListTaskProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView activityLog,
            @NonNull TextView byLog, @NonNull TextView dateLog, @NonNull LinearLayout extraLayout,
            @NonNull ImageView imageView, @NonNull ImageView indicatiorImage, @NonNull CardView newCard,
            @NonNull TextView percentageLog, @NonNull LinearLayout visibleLayout) {
        this.rootView = rootView;
        this.activityLog = activityLog;
        this.byLog = byLog;
        this.dateLog = dateLog;
        this.extraLayout = extraLayout;
        this.imageView = imageView;
        this.indicatiorImage = indicatiorImage;
        this.newCard = newCard;
        this.percentageLog = percentageLog;
        this.visibleLayout = visibleLayout;
    }

    /**
     * Java allows an overriding method to return a narrower type than View, and LinearLayout
     * matches the cast bind applies to the root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to resolve the row's root layout parameters
     * against, and the view stays detached.
     */
    @NonNull
    public static ListTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTaskProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false here, so it only uses parent to build layout parameters.
        // Attaching happens in the separate addView call, which means attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.list_task_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTaskProgressBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so breaking out of this labeled block
        // leaves id naming the view that was not found. For example, if activity_log and by_log
        // are found but date_log is not, the third check breaks out, the constructor is skipped,
        // and the exception names date_log.
        missingId: {
            id = R.id.activity_log;
            TextView activityLog = ViewBindings.findChildViewById(rootView, id);
            if (activityLog == null) {
                break missingId;
            }

            id = R.id.by_log;
            TextView byLog = ViewBindings.findChildViewById(rootView, id);
            if (byLog == null) {
                break missingId;
            }

            id = R.id.date_log;
            TextView dateLog = ViewBindings.findChildViewById(rootView, id);
            if (dateLog == null) {
                break missingId;
            }

            id = R.id.extra_layout;
            LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.indicatiorImage;
            ImageView indicatiorImage = ViewBindings.findChildViewById(rootView, id);
            if (indicatiorImage == null) {
                break missingId;
            }

            id = R.id.new_card;
            CardView newCard = ViewBindings.findChildViewById(rootView, id);
            if (newCard == null) {
                break missingId;
            }

            id = R.id.percentage_log;
            TextView percentageLog = ViewBindings.findChildViewById(rootView, id);
            if (percentageLog == null) {
                break missingId;
            }

            id = R.id.visible_layout;
            LinearLayout visibleLayout = ViewBindings.findChildViewById(rootView, id);
            if (visibleLayout == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new ListTaskProgressBinding((LinearLayout) rootView, activityLog, byLog, dateLog, extraLayout,
                imageView, indicatiorImage, newCard, percentageLog, visibleLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name, giving a readable
        // message such as "Missing required view with ID: <package>:id/date_log".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
