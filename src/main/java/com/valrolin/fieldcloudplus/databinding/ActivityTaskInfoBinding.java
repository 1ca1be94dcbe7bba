/*
 * Binds layout activity_task_info to typed fields, following the same path as the other bindings:
 * inflate builds the tree and calls bind. bind finds fourteen child views by id and uses the
 * CoordinatorLayout root as both rootView and coordinatorLayout. It builds the binding only when
 * every lookup succeeds and otherwise throws with the missing view's resource name.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Fields are final and set only by the private constructor, so a binding always reflects the tree
 * it was built from.
 */
public final class ActivityTaskInfoBinding implements ViewBinding {
  /**
   * Same instance as coordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView completedPercentage;

  @NonNull
  public final TextView completedText;

  /**
   * Not found by id: bind casts the root view into this field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView expandMoreIamge;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView mainInfoText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SeekBar perccentageSeekbar;

  @NonNull
  public final RelativeLayout percentageLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView requestText;

  @NonNull
  public final RelativeLayout showInfoLayout;

  @NonNull
  public final LinearLayout taskDetails;

  @NonNull
  public final TextView taskName;

  /**
   * Reachable only from bind; argument order must match the call at the end of bind, where many
   * arguments share a type.
   */
  private ActivityTaskInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView completedPercentage, @NonNull TextView completedText,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView descriptionText,
      @NonNull ImageView expandMoreIamge, @NonNull ImageView infoIcon,
      @NonNull TextView mainInfoText, @NonNull LinearLayout mainLayout,
      @NonNull SeekBar perccentageSeekbar, @NonNull RelativeLayout percentageLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView requestText,
      @NonNull RelativeLayout showInfoLayout, @NonNull LinearLayout taskDetails,
      @NonNull TextView taskName) {
    this.rootView = rootView;
    this.completedPercentage = completedPercentage;
    this.completedText = completedText;
    this.coordinatorLayout = coordinatorLayout;
    this.descriptionText = descriptionText;
    this.expandMoreIamge = expandMoreIamge;
    this.infoIcon = infoIcon;
    this.mainInfoText = mainInfoText;
    this.mainLayout = mainLayout;
    this.perccentageSeekbar = perccentageSeekbar;
    this.percentageLayout = percentageLayout;
    this.progressBar = progressBar;
    this.requestText = requestText;
    this.showInfoLayout = showInfoLayout;
    this.taskDetails = taskDetails;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given a parent's layout params.
   */
  @NonNull
  public static ActivityTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the layout root, not the parent, reaches bind; the
   * parent only supplies layout params. Attaching with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivityTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be an inflated activity_task_info root of type CoordinatorLayout; a root
   * of another type fails at the cast below.
   */
  @NonNull
  public static ActivityTaskInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Each id is assigned before its lookup, so a break leaves the failing id behind. Example: if
    // infoIcon is missing, the lookups stop after expandMoreIamge and id is R.id.infoIcon.
    missingId: {
      id = R.id.completedPercentage;
      TextView completedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (completedPercentage == null) {
        break missingId;
      }

      id = R.id.completedText;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }

      // This cast runs between lookups, so a non-Coordinator root throws ClassCastException before
      // the later ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.expandMoreIamge;
      ImageView expandMoreIamge = ViewBindings.findChildViewById(rootView, id);
      if (expandMoreIamge == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.mainInfoText;
      TextView mainInfoText = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoText == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.perccentageSeekbar;
      SeekBar perccentageSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (perccentageSeekbar == null) {
        break missingId;
      }

      id = R.id.percentageLayout;
      RelativeLayout percentageLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentageLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.requestText;
      TextView requestText = ViewBindings.findChildViewById(rootView, id);
      if (requestText == null) {
        break missingId;
      }

      id = R.id.showInfoLayout;
      RelativeLayout showInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (showInfoLayout == null) {
        break missingId;
      }

      id = R.id.taskDetails;
      LinearLayout taskDetails = ViewBindings.findChildViewById(rootView, id);
      if (taskDetails == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityTaskInfoBinding((CoordinatorLayout) rootView, completedPercentage,
          completedText, coordinatorLayout, descriptionText, expandMoreIamge, infoIcon,
          mainInfoText, mainLayout, perccentageSeekbar, percentageLayout, progressBar, requestText,
          showInfoLayout, taskDetails, taskName);
    }
    // getResourceName maps the int id to its package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
