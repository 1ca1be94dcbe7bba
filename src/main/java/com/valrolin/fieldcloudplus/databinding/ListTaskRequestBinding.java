/*
 * Binds one list_task_request row, whose root is itself a CardView holding two image views, two
 * containers and three text views. bind looks up the children by id in a fixed order and leaves
 * its labeled block at the first one that is missing. It then turns the recorded id into a
 * resource name for the exception. When all are found it builds the binding through the private
 * constructor. The inflate overloads only create the tree and delegate to bind.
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

public final class ListTaskRequestBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView button1;

    @NonNull
    public final ImageView button2;

    /**
     * buttonLayout (a LinearLayout with id buttonLayout) and buttonsLayout (a RelativeLayout with
     * id buttons_layout) are two different views despite their similar names.
     */
    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final RelativeLayout buttonsLayout;

    /**
     * The same object as rootView, because bind takes it by casting the root rather than searching
     * among the children.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView taskName;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final TextView thirdText;

    private ListTaskRequestBinding(@NonNull CardView rootView, @NonNull ImageView button1, @NonNull ImageView button2,
            @NonNull LinearLayout buttonLayout, @NonNull RelativeLayout buttonsLayout, @NonNull CardView cardView,
            @NonNull TextView secondText, @NonNull TextView taskName, @NonNull LinearLayout textLayout,
            @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.buttonLayout = buttonLayout;
        this.buttonsLayout = buttonsLayout;
        this.cardView = cardView;
        this.secondText = secondText;
        this.taskName = taskName;
        this.textLayout = textLayout;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListTaskRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTaskRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only supplies layout parameters,
        // and the addView below attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.list_task_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTaskRequestBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup records its id first, so a break leaves id holding the id of the first
        // absent view, for example button2 when button1 was found and button2 was not.
        missingId: {
            id = R.id.button1;
            ImageView button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            ImageView button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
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

            // There is no lookup or null check here because the card is the root itself. The cast
            // runs after the first four lookups, so a missing button1 is reported as a missing id
            // before a root of the wrong type could fail with ClassCastException.
            CardView cardView = (CardView) rootView;

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.task_name;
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

            // rootView is cast again, so the root field and cardView end up referring to the same
            // CardView.
            return new ListTaskRequestBinding((CardView) rootView, button1, button2, buttonLayout, buttonsLayout,
                cardView, secondText, taskName, textLayout, thirdText);
        }
        // Produces a message such as "Missing required view with ID: <package>:id/task_name" when
        // that lookup was the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
