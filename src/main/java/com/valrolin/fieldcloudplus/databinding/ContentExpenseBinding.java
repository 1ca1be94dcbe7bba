/*
 * Binds the expense screen from R.layout.content_expense to ten looked-up children (list, progress
 * bar, swipe container, heading and history views) plus the root. inflate creates the views and
 * passes the root to bind, which resolves each child by id in a fixed order and builds the binding
 * only when all are found. The root must be a RelativeLayout. It is kept as the private rootView
 * returned by getRoot and also as the public contentExpense field, so both refer to one object.
 * Any absent id makes bind throw, so callers never see a partly filled binding.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ContentExpenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final RelativeLayout contentExpense;

  @NonNull
  public final TextView dateheading;

  @NonNull
  public final TextView descriptionheading;

  @NonNull
  public final ListView expenselistview;

  @NonNull
  public final ProgressBar expenseprogressBar;

  @NonNull
  public final LinearLayout headinglayout;

  @NonNull
  public final TextView history;

  @NonNull
  public final RelativeLayout historylayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView type;

  private ContentExpenseBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull RelativeLayout contentExpense, @NonNull TextView dateheading,
      @NonNull TextView descriptionheading, @NonNull ListView expenselistview,
      @NonNull ProgressBar expenseprogressBar, @NonNull LinearLayout headinglayout,
      @NonNull TextView history, @NonNull RelativeLayout historylayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.contentExpense = contentExpense;
    this.dateheading = dateheading;
    this.descriptionheading = descriptionheading;
    this.expenselistview = expenselistview;
    this.expenseprogressBar = expenseprogressBar;
    this.headinglayout = headinglayout;
    this.history = history;
    this.historylayout = historylayout;
    this.swipeContainer = swipeContainer;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams,
    // so whoever adds the returned root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because with true the inflater would return
    // the parent. bind would then cast and search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.content_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentExpenseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by id.
    int id;
    missingId: {
      // id tracks the lookup in progress. For example, a layout lacking only the type view passes
      // the first nine checks, breaks with id equal to R.id.type, and the thrown message names
      // that id.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The root becomes this field instead of being looked up, because findChildViewById searches
      // only the views below the root. The cast also throws ClassCastException at once if the root
      // is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout contentExpense = (RelativeLayout) rootView;

      id = R.id.dateheading;
      TextView dateheading = ViewBindings.findChildViewById(rootView, id);
      if (dateheading == null) {
        break missingId;
      }

      id = R.id.descriptionheading;
      TextView descriptionheading = ViewBindings.findChildViewById(rootView, id);
      if (descriptionheading == null) {
        break missingId;
      }

      id = R.id.expenselistview;
      ListView expenselistview = ViewBindings.findChildViewById(rootView, id);
      if (expenselistview == null) {
        break missingId;
      }

      id = R.id.expenseprogressBar;
      ProgressBar expenseprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (expenseprogressBar == null) {
        break missingId;
      }

      id = R.id.headinglayout;
      LinearLayout headinglayout = ViewBindings.findChildViewById(rootView, id);
      if (headinglayout == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historylayout;
      RelativeLayout historylayout = ViewBindings.findChildViewById(rootView, id);
      if (historylayout == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is cast again for the constructor. rootView and contentExpense end up as the same
      // view.
      return new ContentExpenseBinding((RelativeLayout) rootView, amount, contentExpense,
          dateheading, descriptionheading, expenselistview, expenseprogressBar, headinglayout,
          history, historylayout, swipeContainer, type);
    }
    // getResourceName gives the package:type/entry form, such as
    // com.valrolin.fieldcloudplus:id/type, which keeps the message readable. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
