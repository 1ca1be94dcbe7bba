/*
 * Shows a progress indicator on an activity and blocks touch input while it is visible.
 * showProgressBar makes the view with id progressBar visible and sets FLAG_NOT_TOUCHABLE on the
 * window; hideProgressBar undoes both, so the two calls must be paired or the window stays
 * untouchable. The activity's layout has to contain that view, because findViewById is
 * dereferenced directly.
 */
package com.valrolin.fieldcloudplus.task.others;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.valrolin.fieldcloudplus.R;

public class RequestProgress {
    private Activity activity;
    private ProgressBar progressBar;

    private RequestProgress(Activity a) {
        this.activity = a;
    }

    /**
     * Each call makes a new object that acts on the activity passed to it.
     */
    public static synchronized RequestProgress getInstance(Activity a) {
        return new RequestProgress(a);
    }

    public void showProgressBar() {
        activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // Passing the flag as both value and mask changes only that bit and leaves the window's
        // other flags as they are.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void hideProgressBar() {
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

}
