/*
 * Binds the closing variant of the corrective-maintenance layout, whose children carry _close ids.
 * It exposes that layout's progress bar, list, history text view and swipe-refresh container as
 * typed final fields. Callers inflate the layout through either inflate overload, or pass an
 * existing root to bind. bind resolves the four ids in order and builds the holder only once all
 * are present. A missing child ends in a NullPointerException that carries the resource name of
 * the first id that was not found.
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

public final class FragmentCorrectivemaintanaceCloseBinding implements ViewBinding {
  /**
   * Cast from the root given to bind, so the layout's top element must be a RelativeLayout for
   * binding to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar correctiveprogressBarClose;

  @NonNull
  public final ListView myjobslistClose;

  @NonNull
  public final TextView sectionHistoryClose;

  @NonNull
  public final SwipeRefreshLayout swipeContainerticketClose;

  private FragmentCorrectivemaintanaceCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar correctiveprogressBarClose, @NonNull ListView myjobslistClose,
      @NonNull TextView sectionHistoryClose,
      @NonNull SwipeRefreshLayout swipeContainerticketClose) {
    this.rootView = rootView;
    this.correctiveprogressBarClose = correctiveprogressBarClose;
    this.myjobslistClose = myjobslistClose;
    this.sectionHistoryClose = sectionHistoryClose;
    this.swipeContainerticketClose = swipeContainerticketClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorrectivemaintanaceCloseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectivemaintanaceCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters. The explicit
    // addView below does the attaching when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_correctivemaintanace_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorrectivemaintanaceCloseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The lookups run in declaration order, and id always holds the current one. For example, a
    // layout lacking myjobslist_close breaks on the second check, and the message names that id,
    // not section_history_close or anything after it.
    missingId: {
      id = R.id.correctiveprogressBar_close;
      ProgressBar correctiveprogressBarClose = ViewBindings.findChildViewById(rootView, id);
      if (correctiveprogressBarClose == null) {
        break missingId;
      }

      id = R.id.myjobslist_close;
      ListView myjobslistClose = ViewBindings.findChildViewById(rootView, id);
      if (myjobslistClose == null) {
        break missingId;
      }

      id = R.id.section_history_close;
      TextView sectionHistoryClose = ViewBindings.findChildViewById(rootView, id);
      if (sectionHistoryClose == null) {
        break missingId;
      }

      id = R.id.swipeContainerticket_close;
      SwipeRefreshLayout swipeContainerticketClose = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainerticketClose == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. Each found view is passed into the
      // constructor in the same order as the fields.
      return new FragmentCorrectivemaintanaceCloseBinding((RelativeLayout) rootView,
          correctiveprogressBarClose, myjobslistClose, sectionHistoryClose,
          swipeContainerticketClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
