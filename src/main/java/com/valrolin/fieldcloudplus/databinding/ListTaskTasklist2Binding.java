/*
 * Binds one list_task_tasklist2 row: a CardView root that also serves as the card, an icon and
 * three text views. The inflate overloads create the tree and hand it to bind. bind casts the
 * root, then finds each child by id and either returns a full binding or throws with the name of
 * the first missing view.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ListTaskTasklist2Binding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The same object as rootView, since bind obtains it by casting the root instead of searching
     * the children.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView milestoneName;

    @NonNull
    public final TextView responsiblePerson;

    @NonNull
    public final TextView taskListName;

    private ListTaskTasklist2Binding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull ImageView iconImage, @NonNull TextView milestoneName, @NonNull TextView responsiblePerson,
            @NonNull TextView taskListName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.milestoneName = milestoneName;
        this.responsiblePerson = responsiblePerson;
        this.taskListName = taskListName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListTaskTasklist2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListTaskTasklist2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_task_tasklist2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListTaskTasklist2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a CardView fails with
            // ClassCastException before any missing id can be reported. id is still unassigned
            // here, which Java accepts because no break can happen before the first assignment.
            CardView cardView = (CardView) rootView;

            // From here on, id is set before each search, so after a break it names the absent
            // view. For example, with iconImage present but milestoneName absent, the exception
            // names milestoneName.
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.milestoneName;
            TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
            if (milestoneName == null) {
                break missingId;
            }

            id = R.id.responsiblePerson;
            TextView responsiblePerson = ViewBindings.findChildViewById(rootView, id);
            if (responsiblePerson == null) {
                break missingId;
            }

            id = R.id.taskListName;
            TextView taskListName = ViewBindings.findChildViewById(rootView, id);
            if (taskListName == null) {
                break missingId;
            }

            // Both the root field and cardView receive the same CardView.
            return new ListTaskTasklist2Binding((CardView) rootView, cardView, iconImage, milestoneName,
                responsiblePerson, taskListName);
        }
        // Turns the recorded id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
