/*
 * Binds the views of the activity_addproject layout, seventeen children plus the root, to typed
 * final fields. Either inflate overload produces the view tree and calls bind. bind checks each id
 * in turn and passes the views to the private constructor only when all are present. The root must
 * be a CoordinatorLayout: getRoot returns it, and coordinatorLayout refers to the same instance.
 * The first missing id aborts binding with an exception that names it, so callers never see a
 * partly filled binding.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityAddprojectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout categoryLayout;

  /**
   * Filled from the root rather than by an id lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Declared as a plain View, so bind accepts any widget class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final RelativeLayout endDateLayout;

  /**
   * Bound as SwitchCompat; a view of another class under this id makes bind throw
   * ClassCastException instead of reporting it as missing.
   */
  @NonNull
  public final SwitchCompat isIntenalProject;

  @NonNull
  public final TextView otherCompany;

  @NonNull
  public final RelativeLayout otherCompanyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText projectDescription;

  @NonNull
  public final EditText projectName;

  @NonNull
  public final RelativeLayout responsibleLayout;

  @NonNull
  public final TextView responsiblePerson;

  @NonNull
  public final TextView selectedCategoty;

  @NonNull
  public final TextView selectedTag;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final RelativeLayout startDateLayout;

  @NonNull
  public final RelativeLayout tagLayout;

  /**
   * Private, so bind is the only way to create an instance; every argument has already passed
   * bind's null checks, and the fields are never reassigned.
   */
  private ActivityAddprojectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout categoryLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View divider, @NonNull TextView endDate, @NonNull RelativeLayout endDateLayout,
      @NonNull SwitchCompat isIntenalProject, @NonNull TextView otherCompany,
      @NonNull RelativeLayout otherCompanyLayout, @NonNull ProgressBar progressBar,
      @NonNull EditText projectDescription, @NonNull EditText projectName,
      @NonNull RelativeLayout responsibleLayout, @NonNull TextView responsiblePerson,
      @NonNull TextView selectedCategoty, @NonNull TextView selectedTag, @NonNull TextView startDate,
      @NonNull RelativeLayout startDateLayout, @NonNull RelativeLayout tagLayout) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.isIntenalProject = isIntenalProject;
    this.otherCompany = otherCompany;
    this.otherCompanyLayout = otherCompanyLayout;
    this.progressBar = progressBar;
    this.projectDescription = projectDescription;
    this.projectName = projectName;
    this.responsibleLayout = responsibleLayout;
    this.responsiblePerson = responsiblePerson;
    this.selectedCategoty = selectedCategoty;
    this.selectedTag = selectedTag;
    this.startDate = startDate;
    this.startDateLayout = startDateLayout;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddprojectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflation never attaches; the parent only supplies layout parameters,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_addproject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddprojectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it; the constructor
    // call runs only after all seventeen lookups return non-null.
    missingId: {
      id = R.id.categoryLayout;
      RelativeLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      // The cast runs after the categoryLayout lookup, so a missing categoryLayout is reported
      // first, while a root that is not a CoordinatorLayout (with categoryLayout present) throws
      // ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider;
      // Only a null result stops binding here; since the variable is a plain View, any class is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      RelativeLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.isIntenalProject;
      SwitchCompat isIntenalProject = ViewBindings.findChildViewById(rootView, id);
      if (isIntenalProject == null) {
        break missingId;
      }

      id = R.id.otherCompany;
      TextView otherCompany = ViewBindings.findChildViewById(rootView, id);
      if (otherCompany == null) {
        break missingId;
      }

      id = R.id.otherCompanyLayout;
      RelativeLayout otherCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherCompanyLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.projectDescription;
      EditText projectDescription = ViewBindings.findChildViewById(rootView, id);
      if (projectDescription == null) {
        break missingId;
      }

      id = R.id.projectName;
      EditText projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.responsibleLayout;
      RelativeLayout responsibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (responsibleLayout == null) {
        break missingId;
      }

      id = R.id.responsiblePerson;
      TextView responsiblePerson = ViewBindings.findChildViewById(rootView, id);
      if (responsiblePerson == null) {
        break missingId;
      }

      id = R.id.selectedCategoty;
      TextView selectedCategoty = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoty == null) {
        break missingId;
      }

      id = R.id.selectedTag;
      TextView selectedTag = ViewBindings.findChildViewById(rootView, id);
      if (selectedTag == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      RelativeLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      RelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object as
      // coordinatorLayout, so both fields point at one view.
      return new ActivityAddprojectBinding((CoordinatorLayout) rootView, categoryLayout,
          coordinatorLayout, divider, endDate, endDateLayout, isIntenalProject, otherCompany,
          otherCompanyLayout, progressBar, projectDescription, projectName, responsibleLayout,
          responsiblePerson, selectedCategoty, selectedTag, startDate, startDateLayout, tagLayout);
    }
    // id still names the lookup that broke out. For example, if every view up to selectedTag is
    // found but startDate is not, the message ends with the startDate id resolved to its
    // package:id/entry name. Views after the first missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
