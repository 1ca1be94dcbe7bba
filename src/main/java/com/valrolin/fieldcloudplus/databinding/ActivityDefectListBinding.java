/*
 * Binds the activity_defect_list layout: a date floating action button, a main progress bar, an
 * empty-list text view, and an included sub-layout wrapped in its own LayoutDefectListBinding.
 * Both inflate methods inflate the layout and pass the root to bind. bind resolves the four
 * children in order inside a labeled block. If one is missing, it throws an exception naming the
 * first missing id instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("CanBeFinal")
public final class ActivityDefectListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton dateFab;

    /**
     * Nested binding built by LayoutDefectListBinding.bind from the view with id l1, not from
     * rootView.
     */
    @NonNull
    public final LayoutDefectListBinding l1;

    @NonNull
    public final ProgressBar mainProgressBar;

    @NonNull
    public final TextView txtListEmpty;

    private ActivityDefectListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton dateFab, @NonNull LayoutDefectListBinding l1,
            @NonNull ProgressBar mainProgressBar, @NonNull TextView txtListEmpty) {
        this.rootView = rootView;
        this.dateFab = dateFab;
        this.l1 = l1;
        this.mainProgressBar = mainProgressBar;
        this.txtListEmpty = txtListEmpty;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDefectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDefectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not the parent, reaches bind. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_defect_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDefectListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.dateFab;
            FloatingActionButton dateFab = ViewBindings.findChildViewById(rootView, id);
            if (dateFab == null) {
                break missingId;
            }

            id = R.id.l1;
            // Looked up as a plain View because it only feeds the nested binding; a null here
            // reports l1 as the missing id.
            View l1 = ViewBindings.findChildViewById(rootView, id);
            if (l1 == null) {
                break missingId;
            }
            // The nested bind runs between the l1 and mainProgressBar lookups. Anything it throws
            // propagates straight out of this method instead of going through the missingId
            // message below.
            LayoutDefectListBinding binding_l1 = LayoutDefectListBinding.bind(l1);

            id = R.id.mainProgressBar;
            ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mainProgressBar == null) {
                break missingId;
            }

            id = R.id.txt_list_empty;
            TextView txtListEmpty = ViewBindings.findChildViewById(rootView, id);
            if (txtListEmpty == null) {
                break missingId;
            }

            return new ActivityDefectListBinding((CoordinatorLayout) rootView, dateFab, binding_l1,
                    mainProgressBar, txtListEmpty);
        }
        // Names the first id, in lookup order, that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
