/*
 * Binds the activity_employeelist layout, exposing its toolbar as the single child field next to
 * the CoordinatorLayout root. inflate passes the inflated root to bind. bind throws a
 * NullPointerException naming the toolbar id when that view is absent, and otherwise returns the
 * binding.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

@SuppressWarnings("CanBeFinal")
public final class ActivityEmployeelistBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Non-null on any returned binding, since bind throws before construction when the toolbar
     * lookup fails.
     */
    @NonNull
    public final Toolbar toolbar;

    private ActivityEmployeelistBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmployeelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmployeelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the result; with attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.activity_employeelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmployeelistBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout here, so a layout whose root has another type
            // throws ClassCastException.
            return new ActivityEmployeelistBinding((CoordinatorLayout) rootView, toolbar);
        }
        // Only reached through the break, with id still holding the toolbar id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
