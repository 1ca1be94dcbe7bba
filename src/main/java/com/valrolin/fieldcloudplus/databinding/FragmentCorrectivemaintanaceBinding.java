/*
 * Holds typed references to the corrective-maintenance layout's progress bar, list, history text
 * view and swipe-refresh container. The inflate overloads inflate that layout, optionally add it
 * to a parent, and hand the root to bind. bind finds the four children in a fixed order and fails
 * with an exception naming the first one absent. The fields are final and are set only through the
 * private constructor after every lookup has succeeded.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class FragmentCorrectivemaintanaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar correctiveprogressBar;

  @NonNull
  public final ListView myjobslist;

  @NonNull
  public final TextView sectionHistory;

  @NonNull
  public final SwipeRefreshLayout swipeContainerticket;

  private FragmentCorrectivemaintanaceBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar correctiveprogressBar, @NonNull ListView myjobslist,
      @NonNull TextView sectionHistory, @NonNull SwipeRefreshLayout swipeContainerticket) {
    this.rootView = rootView;
    this.correctiveprogressBar = correctiveprogressBar;
    this.myjobslist = myjobslist;
    this.sectionHistory = sectionHistory;
    this.swipeContainerticket = swipeContainerticket;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorrectivemaintanaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectivemaintanaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent separately, so
    // parent must be non-null whenever the flag is true.
    View root = inflater.inflate(R.layout.fragment_correctivemaintanace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorrectivemaintanaceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup overwrites id first, so if only swipeContainerticket is absent, the three
    // earlier views are found, the break happens at the last check, and getResourceName turns that
    // id into the message text.
    missingId: {
      id = R.id.correctiveprogressBar;
      ProgressBar correctiveprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (correctiveprogressBar == null) {
        break missingId;
      }

      id = R.id.myjobslist;
      ListView myjobslist = ViewBindings.findChildViewById(rootView, id);
      if (myjobslist == null) {
        break missingId;
      }

      id = R.id.section_history;
      TextView sectionHistory = ViewBindings.findChildViewById(rootView, id);
      if (sectionHistory == null) {
        break missingId;
      }

      id = R.id.swipeContainerticket;
      SwipeRefreshLayout swipeContainerticket = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainerticket == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here. Any other root type throws ClassCastException even
      // when all four children were found.
      return new FragmentCorrectivemaintanaceBinding((RelativeLayout) rootView,
          correctiveprogressBar, myjobslist, sectionHistory, swipeContainerticket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
