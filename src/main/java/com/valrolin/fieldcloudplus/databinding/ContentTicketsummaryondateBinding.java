/*
 * Gives typed access to every view of the content_ticketsummaryondate layout that bind requires.
 * Callers either inflate the layout, which builds the view tree and passes its root to bind, or
 * pass a tree they already have straight to bind. bind finds each required view by ID inside the
 * root, one at a time in a fixed order. It stops at the first absent view by throwing a
 * NullPointerException that names it. Only when every view is found does it cast the root to
 * LinearLayout and call the private constructor, so an instance exists only with every field
 * filled; getRoot then returns that root.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

/**
 * Holds one final reference per bound view. The references are fixed when bind runs, so the
 * binding keeps pointing at those view objects and does not follow views added or replaced in the
 * tree later.
 */
public final class ContentTicketsummaryondateBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views come in groups named after one stem: a RelativeLayout (assign), a TextView
   * (assigned), an ImageView ending in Next and an ImageView ending in img. complete, incomplete
   * and under follow the same four-part shape. iss goes with issimg, issues and issuesNext. open
   * has only openimg, and newticket has only newticketNext.
   */
  @NonNull
  public final RelativeLayout assign;

  @NonNull
  public final TextView assigned;

  @NonNull
  public final ImageView assignedNext;

  @NonNull
  public final ImageView assignimg;

  @NonNull
  public final RelativeLayout complete;

  @NonNull
  public final TextView completed;

  @NonNull
  public final ImageView completedNext;

  @NonNull
  public final ImageView completeimg;

  @NonNull
  public final TextView hometv;

  /**
   * img2 through img13 are twelve RelativeLayouts, and there is no img1 field. Members are ordered
   * by name, so img10 to img13 sit ahead of img2, both here and in bind.
   */
  @NonNull
  public final RelativeLayout img10;

  @NonNull
  public final RelativeLayout img11;

  @NonNull
  public final RelativeLayout img12;

  @NonNull
  public final RelativeLayout img13;

  @NonNull
  public final RelativeLayout img2;

  @NonNull
  public final RelativeLayout img3;

  @NonNull
  public final RelativeLayout img4;

  @NonNull
  public final RelativeLayout img5;

  @NonNull
  public final RelativeLayout img6;

  @NonNull
  public final RelativeLayout img7;

  @NonNull
  public final RelativeLayout img8;

  @NonNull
  public final RelativeLayout img9;

  @NonNull
  public final RelativeLayout incomplete;

  @NonNull
  public final TextView incompleted;

  @NonNull
  public final ImageView incompletedNext;

  @NonNull
  public final ImageView incompleteimg;

  @NonNull
  public final RelativeLayout iss;

  @NonNull
  public final ImageView issimg;

  @NonNull
  public final TextView issues;

  @NonNull
  public final ImageView issuesNext;

  @NonNull
  public final TextView newticket;

  @NonNull
  public final ImageView newticketNext;

  @NonNull
  public final RelativeLayout open;

  @NonNull
  public final ImageView openimg;

  /**
   * scrollView1 is a descendant found by ID, not the root; the root stays the LinearLayout held in
   * rootView.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * tv1 to tv6 are six TextViews and v1 to v6 are six plain Views. bind requires all twelve, so
   * removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final RelativeLayout under;

  @NonNull
  public final ImageView underimg;

  @NonNull
  public final TextView underprogressed;

  @NonNull
  public final ImageView underprogressedNext;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  /**
   * Private, so bind is the only way to get an instance. It only copies references and does no
   * checks of its own, relying on bind to have rejected any null first.
   */
  private ContentTicketsummaryondateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout assign, @NonNull TextView assigned, @NonNull ImageView assignedNext,
      @NonNull ImageView assignimg, @NonNull RelativeLayout complete, @NonNull TextView completed,
      @NonNull ImageView completedNext, @NonNull ImageView completeimg, @NonNull TextView hometv,
      @NonNull RelativeLayout img10, @NonNull RelativeLayout img11, @NonNull RelativeLayout img12,
      @NonNull RelativeLayout img13, @NonNull RelativeLayout img2, @NonNull RelativeLayout img3,
      @NonNull RelativeLayout img4, @NonNull RelativeLayout img5, @NonNull RelativeLayout img6,
      @NonNull RelativeLayout img7, @NonNull RelativeLayout img8, @NonNull RelativeLayout img9,
      @NonNull RelativeLayout incomplete, @NonNull TextView incompleted,
      @NonNull ImageView incompletedNext, @NonNull ImageView incompleteimg,
      @NonNull RelativeLayout iss, @NonNull ImageView issimg, @NonNull TextView issues,
      @NonNull ImageView issuesNext, @NonNull TextView newticket,
      @NonNull ImageView newticketNext, @NonNull RelativeLayout open, @NonNull ImageView openimg,
      @NonNull ScrollView scrollView1, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull RelativeLayout under, @NonNull ImageView underimg,
      @NonNull TextView underprogressed, @NonNull ImageView underprogressedNext, @NonNull View v1,
      @NonNull View v2, @NonNull View v3, @NonNull View v4, @NonNull View v5, @NonNull View v6) {
    this.rootView = rootView;
    this.assign = assign;
    this.assigned = assigned;
    this.assignedNext = assignedNext;
    this.assignimg = assignimg;
    this.complete = complete;
    this.completed = completed;
    this.completedNext = completedNext;
    this.completeimg = completeimg;
    this.hometv = hometv;
    this.img10 = img10;
    this.img11 = img11;
    this.img12 = img12;
    this.img13 = img13;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.incomplete = incomplete;
    this.incompleted = incompleted;
    this.incompletedNext = incompletedNext;
    this.incompleteimg = incompleteimg;
    this.iss = iss;
    this.issimg = issimg;
    this.issues = issues;
    this.issuesNext = issuesNext;
    this.newticket = newticket;
    this.newticketNext = newticketNext;
    this.open = open;
    this.openimg = openimg;
    this.scrollView1 = scrollView1;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.under = under;
    this.underimg = underimg;
    this.underprogressed = underprogressed;
    this.underprogressedNext = underprogressedNext;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
  }

  /**
   * Returns the LinearLayout that bind received, narrowed from the View type declared by
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater creates no
   * layout params for the root, so the root's layout_ attributes are not applied at this point.
   */
  @NonNull
  public static ContentTicketsummaryondateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build layout params for the root. attachToRoot
   * is always false there, and attaching is done by hand with addView, so bind still receives the
   * layout root and not the parent. When attachToParent is true, parent must be non-null, because
   * it is dereferenced directly.
   */
  @NonNull
  public static ContentTicketsummaryondateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_ticketsummaryondate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a required ID is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Views are matched by ID alone. A view that has a required ID but a different class fails with
   * ClassCastException at its assignment, not with the NullPointerException that is used for
   * absent IDs.
   */
  @NonNull
  public static ContentTicketsummaryondateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup. When a lookup returns null and break leaves this
    // block, id still holds the ID that was not found, and the throw below depends on that order.
    // For example, if assign and assigned are present but assigned_next is not, the block exits
    // with id equal to R.id.assigned_next and no later lookup runs.
    missingId: {
      id = R.id.assign;
      // Each result is checked before the next lookup starts, so only the first absent view is
      // reported, even when several are missing.
      RelativeLayout assign = ViewBindings.findChildViewById(rootView, id);
      if (assign == null) {
        break missingId;
      }

      id = R.id.assigned;
      TextView assigned = ViewBindings.findChildViewById(rootView, id);
      if (assigned == null) {
        break missingId;
      }

      id = R.id.assigned_next;
      ImageView assignedNext = ViewBindings.findChildViewById(rootView, id);
      if (assignedNext == null) {
        break missingId;
      }

      id = R.id.assignimg;
      ImageView assignimg = ViewBindings.findChildViewById(rootView, id);
      if (assignimg == null) {
        break missingId;
      }

      id = R.id.complete;
      RelativeLayout complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.completed;
      TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.completed_next;
      ImageView completedNext = ViewBindings.findChildViewById(rootView, id);
      if (completedNext == null) {
        break missingId;
      }

      id = R.id.completeimg;
      ImageView completeimg = ViewBindings.findChildViewById(rootView, id);
      if (completeimg == null) {
        break missingId;
      }

      id = R.id.hometv;
      TextView hometv = ViewBindings.findChildViewById(rootView, id);
      if (hometv == null) {
        break missingId;
      }

      // img10 is looked up before img2 because the order follows the names. If img10 and img2 were
      // both missing, the error would name img10.
      id = R.id.img10;
      RelativeLayout img10 = ViewBindings.findChildViewById(rootView, id);
      if (img10 == null) {
        break missingId;
      }

      id = R.id.img11;
      RelativeLayout img11 = ViewBindings.findChildViewById(rootView, id);
      if (img11 == null) {
        break missingId;
      }

      id = R.id.img12;
      RelativeLayout img12 = ViewBindings.findChildViewById(rootView, id);
      if (img12 == null) {
        break missingId;
      }

      id = R.id.img13;
      RelativeLayout img13 = ViewBindings.findChildViewById(rootView, id);
      if (img13 == null) {
        break missingId;
      }

      id = R.id.img2;
      RelativeLayout img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RelativeLayout img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      RelativeLayout img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      RelativeLayout img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      RelativeLayout img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      RelativeLayout img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      RelativeLayout img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img9;
      RelativeLayout img9 = ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      id = R.id.incomplete;
      RelativeLayout incomplete = ViewBindings.findChildViewById(rootView, id);
      if (incomplete == null) {
        break missingId;
      }

      id = R.id.incompleted;
      TextView incompleted = ViewBindings.findChildViewById(rootView, id);
      if (incompleted == null) {
        break missingId;
      }

      id = R.id.incompleted_next;
      ImageView incompletedNext = ViewBindings.findChildViewById(rootView, id);
      if (incompletedNext == null) {
        break missingId;
      }

      id = R.id.incompleteimg;
      ImageView incompleteimg = ViewBindings.findChildViewById(rootView, id);
      if (incompleteimg == null) {
        break missingId;
      }

      id = R.id.iss;
      RelativeLayout iss = ViewBindings.findChildViewById(rootView, id);
      if (iss == null) {
        break missingId;
      }

      id = R.id.issimg;
      ImageView issimg = ViewBindings.findChildViewById(rootView, id);
      if (issimg == null) {
        break missingId;
      }

      id = R.id.issues;
      TextView issues = ViewBindings.findChildViewById(rootView, id);
      if (issues == null) {
        break missingId;
      }

      id = R.id.issues_next;
      ImageView issuesNext = ViewBindings.findChildViewById(rootView, id);
      if (issuesNext == null) {
        break missingId;
      }

      id = R.id.newticket;
      TextView newticket = ViewBindings.findChildViewById(rootView, id);
      if (newticket == null) {
        break missingId;
      }

      id = R.id.newticket_next;
      ImageView newticketNext = ViewBindings.findChildViewById(rootView, id);
      if (newticketNext == null) {
        break missingId;
      }

      id = R.id.open;
      RelativeLayout open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.openimg;
      ImageView openimg = ViewBindings.findChildViewById(rootView, id);
      if (openimg == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.under;
      RelativeLayout under = ViewBindings.findChildViewById(rootView, id);
      if (under == null) {
        break missingId;
      }

      id = R.id.underimg;
      ImageView underimg = ViewBindings.findChildViewById(rootView, id);
      if (underimg == null) {
        break missingId;
      }

      id = R.id.underprogressed;
      TextView underprogressed = ViewBindings.findChildViewById(rootView, id);
      if (underprogressed == null) {
        break missingId;
      }

      id = R.id.underprogressed_next;
      ImageView underprogressedNext = ViewBindings.findChildViewById(rootView, id);
      if (underprogressedNext == null) {
        break missingId;
      }

      // v1 to v6 are typed as plain View, so a view of any class with these IDs is accepted and
      // cannot cause a ClassCastException.
      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v6;
      View v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup has passed. A root of
      // another type therefore goes through all the lookups and then fails with
      // ClassCastException. The found views are passed in the same order as the fields.
      return new ContentTicketsummaryondateBinding((LinearLayout) rootView, assign, assigned,
          assignedNext, assignimg, complete, completed, completedNext, completeimg, hometv, img10,
          img11, img12, img13, img2, img3, img4, img5, img6, img7, img8, img9, incomplete,
          incompleted, incompletedNext, incompleteimg, iss, issimg, issues, issuesNext, newticket,
          newticketNext, open, openimg, scrollView1, tv1, tv2, tv3, tv4, tv5, tv6, under, underimg,
          underprogressed, underprogressedNext, v1, v2, v3, v4, v5, v6);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so the message names the view and not a raw integer: if tv3 is the
    // first absent view, the message ends in id/tv3.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an inflation or resource exception, when the layout
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
