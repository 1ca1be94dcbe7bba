/*
 * Binds the custom_helpcenter layout, exposing its root plus nine descendants as final typed
 * fields: two nested RelativeLayouts, two plain views, three text views and two image views.
 * Either inflate overload ends in bind, which checks the ids in a fixed order and constructs the
 * object only when all nine are present. A missing id ends the lookups at once and becomes a
 * NullPointerException naming it, so a partial binding never exists.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class CustomHelpcenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomlayout;

  /**
   * Typed as plain View, so any widget type with this id satisfies the lookup; the same holds for
   * line.
   */
  @NonNull
  public final View bottomline;

  /**
   * The root itself, with no lookup; this field and getRoot return one and the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentHelpcenter;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView picturetitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toplayout;

  private CustomHelpcenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomlayout, @NonNull View bottomline,
      @NonNull RelativeLayout contentHelpcenter, @NonNull TextView explanation,
      @NonNull ImageView icon, @NonNull View line, @NonNull ImageView picture,
      @NonNull TextView picturetitle, @NonNull TextView title, @NonNull RelativeLayout toplayout) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.bottomline = bottomline;
    this.contentHelpcenter = contentHelpcenter;
    this.explanation = explanation;
    this.icon = icon;
    this.line = line;
    this.picture = picture;
    this.picturetitle = picturetitle;
    this.title = title;
    this.toplayout = toplayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHelpcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view comes back detached, and the root element's layout params from the XML
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHelpcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the return value as the inflated layout, not
    // the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_helpcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHelpcenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottomlayout;
      // The generic lookup casts at this assignment, so a view under bottomlayout that is not a
      // RelativeLayout throws ClassCastException instead of breaking out.
      RelativeLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.bottomline;
      View bottomline = ViewBindings.findChildViewById(rootView, id);
      if (bottomline == null) {
        break missingId;
      }

      // The cast sits after two lookups, so a missing bottomlayout or bottomline is reported
      // before a wrong root type is detected.
      RelativeLayout contentHelpcenter = (RelativeLayout) rootView;

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picturetitle;
      TextView picturetitle = ViewBindings.findChildViewById(rootView, id);
      if (picturetitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toplayout;
      RelativeLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      return new CustomHelpcenterBinding((RelativeLayout) rootView, bottomlayout, bottomline,
          contentHelpcenter, explanation, icon, line, picture, picturetitle, title, toplayout);
    }
    // id holds the last id assigned before the break, which is the first absent one in order; if
    // icon and title are both absent, icon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
