/*
 * Binds the leave-history screen from R.layout.content_leaveactivity. It exposes a list, history
 * and pull text views, a refresh icon and a swipe container, and the root RelativeLayout is also
 * published as contentLeaveactivity. inflate builds the tree and passes its root to bind. bind
 * casts the root, then resolves the five children in order, and constructs the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentLeaveactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLeaveactivity;

  @NonNull
  public final TextView history;

  @NonNull
  public final ListView leavelistview;

  @NonNull
  public final TextView pull;

  @NonNull
  public final ImageView refreshicon;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ContentLeaveactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLeaveactivity, @NonNull TextView history,
      @NonNull ListView leavelistview, @NonNull TextView pull, @NonNull ImageView refreshicon,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.contentLeaveactivity = contentLeaveactivity;
    this.history = history;
    this.leavelistview = leavelistview;
    this.pull = pull;
    this.refreshicon = refreshicon;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLeaveactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams, so a caller
    // adding the view later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLeaveactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the return value is this layout's root, which bind casts to
    // RelativeLayout. Attaching, if requested, is done afterwards.
    View root = inflater.inflate(R.layout.content_leaveactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLeaveactivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by id.
    int id;
    missingId: {
      // The root is taken directly instead of being looked up, because findChildViewById searches
      // only below the root. If the root is not a RelativeLayout, the cast throws
      // ClassCastException before any id is assigned.
      RelativeLayout contentLeaveactivity = (RelativeLayout) rootView;

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.leavelistview;
      ListView leavelistview = ViewBindings.findChildViewById(rootView, id);
      if (leavelistview == null) {
        break missingId;
      }

      // id changes before every lookup. For example, a layout missing only refreshicon passes
      // history, the list and pull, then breaks with id equal to R.id.refreshicon.
      id = R.id.pull;
      TextView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.refreshicon;
      ImageView refreshicon = ViewBindings.findChildViewById(rootView, id);
      if (refreshicon == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // rootView and contentLeaveactivity refer to the same view in the new binding.
      return new ContentLeaveactivityBinding((RelativeLayout) rootView, contentLeaveactivity,
          history, leavelistview, pull, refreshicon, swipeContainer);
    }
    // getResourceName yields a package:type/entry name, for example ending in id/refreshicon. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
