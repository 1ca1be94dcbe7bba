/*
 * Binds one list_ticket row: a LinearLayout root with two image views and four text views, each
 * found once by id and kept in a final field. The inflate overloads build the view tree and pass
 * it to bind. bind searches for each child in a fixed order and either returns a complete binding
 * or throws, naming the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListTicketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final ImageView newIcon;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    /**
     * Private, so a binding is only ever built by bind after all six children have been found.
     */
    private ListTicketBinding(@NonNull LinearLayout rootView, @NonNull ImageView moreImage,
            @NonNull ImageView newIcon, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
            @NonNull TextView text4) {
        this.rootView = rootView;
        this.moreImage = moreImage;
        this.newIcon = newIcon;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    /**
     * Returns the root as a LinearLayout, the same type bind casts it to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops the inflater from attaching; parent only provides layout parameters, and the
        // addView below attaches on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTicketBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being searched for at each step, so after a break it names the missing
        // view. The order is moreImage, newIcon, text1, text2, text3, text4. With text2 and text4
        // both absent, only text2 is reported.
        missingId: {
            id = R.id.moreImage;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.newIcon;
            ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
            if (newIcon == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the root has another type, and
            // is reached only after all lookups succeed.
            return new ListTicketBinding((LinearLayout) rootView, moreImage, newIcon, text1, text2, text3, text4);
        }
        // getResourceName turns the recorded id into a readable name, such as
        // "<package>:id/text2", for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
