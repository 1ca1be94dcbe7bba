/*
 * Wraps the activity_dump layout in a binding that exposes only its root, since no child views are
 * looked up. Both inflate methods inflate the layout and pass the root to bind, which rejects null
 * and then casts to CoordinatorLayout.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valrolin.fieldcloudplus.R;

@SuppressWarnings("CanBeFinal")
public final class ActivityDumpBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityDumpBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDumpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDumpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned; when attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_dump, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDumpBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is what stops a null root, because casting null to
        // CoordinatorLayout would succeed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityDumpBinding((CoordinatorLayout) rootView);
    }
}
