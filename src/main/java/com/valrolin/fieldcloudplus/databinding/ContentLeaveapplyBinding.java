/*
 * Holds direct references to the views of the leave application layout, so callers reach the apply
 * button, the from, to and reason text fields, the leave type spinner and the progress bar without
 * repeated id searches. Both inflate overloads build the layout and hand its root to bind, which
 * can also wrap a root inflated elsewhere. bind looks up each child in a fixed order and calls the
 * private constructor only once every one was found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentLeaveapplyBinding implements ViewBinding {
  /**
   * The same object as contentLeaveapply, because bind passes the cast root view for both; getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button apply;

  /**
   * Filled by bind with the root view itself, not by an id lookup, so it is never a separate
   * child.
   */
  @NonNull
  public final RelativeLayout contentLeaveapply;

  @NonNull
  public final RelativeLayout firstlayout;

  @NonNull
  public final RelativeLayout fourthlayout;

  @NonNull
  public final ProgressBar leaveapplyprogressBar;

  @NonNull
  public final EditText leaverangefrom;

  @NonNull
  public final TextView leaverangefromtext;

  @NonNull
  public final ImageView leaverangeimage;

  @NonNull
  public final ImageView leaverangeimage2;

  @NonNull
  public final EditText leaverangeto;

  @NonNull
  public final TextView leaverangetotext;

  @NonNull
  public final EditText leavereason;

  @NonNull
  public final ImageView leavereasonimage;

  @NonNull
  public final TextView leavereasontext;

  @NonNull
  public final Spinner leavetype;

  @NonNull
  public final ImageView leavetypeimage;

  @NonNull
  public final TextView leavetypetext;

  @NonNull
  public final RelativeLayout secondlayout;

  @NonNull
  public final RelativeLayout thirdlayout;

  /**
   * Private, so instances come only from bind after each argument was checked; it stores the
   * references and changes nothing on the views.
   */
  private ContentLeaveapplyBinding(@NonNull RelativeLayout rootView, @NonNull Button apply,
      @NonNull RelativeLayout contentLeaveapply, @NonNull RelativeLayout firstlayout,
      @NonNull RelativeLayout fourthlayout, @NonNull ProgressBar leaveapplyprogressBar,
      @NonNull EditText leaverangefrom, @NonNull TextView leaverangefromtext,
      @NonNull ImageView leaverangeimage, @NonNull ImageView leaverangeimage2,
      @NonNull EditText leaverangeto, @NonNull TextView leaverangetotext,
      @NonNull EditText leavereason, @NonNull ImageView leavereasonimage,
      @NonNull TextView leavereasontext, @NonNull Spinner leavetype,
      @NonNull ImageView leavetypeimage, @NonNull TextView leavetypetext,
      @NonNull RelativeLayout secondlayout, @NonNull RelativeLayout thirdlayout) {
    this.rootView = rootView;
    this.apply = apply;
    this.contentLeaveapply = contentLeaveapply;
    this.firstlayout = firstlayout;
    this.fourthlayout = fourthlayout;
    this.leaveapplyprogressBar = leaveapplyprogressBar;
    this.leaverangefrom = leaverangefrom;
    this.leaverangefromtext = leaverangefromtext;
    this.leaverangeimage = leaverangeimage;
    this.leaverangeimage2 = leaverangeimage2;
    this.leaverangeto = leaverangeto;
    this.leaverangetotext = leaverangetotext;
    this.leavereason = leavereason;
    this.leavereasonimage = leavereasonimage;
    this.leavereasontext = leavereasontext;
    this.leavetype = leavetype;
    this.leavetypeimage = leavetypeimage;
    this.leavetypetext = leavetypetext;
    this.secondlayout = secondlayout;
    this.thirdlayout = thirdlayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params declared on the root element are
   * dropped and the caller must place the root in a hierarchy itself.
   */
  @NonNull
  public static ContentLeaveapplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLeaveapplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching stays false
    // here so inflate returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.content_leaveapply, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, but the root itself must be a
   * RelativeLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static ContentLeaveapplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before searching, so after a break id still holds the id that failed;
    // falling through to the return means all were found.
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      // No lookup for the root: this cast runs after apply is found, so a root of another type
      // fails here with ClassCastException before the remaining ids are checked.
      RelativeLayout contentLeaveapply = (RelativeLayout) rootView;

      id = R.id.firstlayout;
      RelativeLayout firstlayout = ViewBindings.findChildViewById(rootView, id);
      if (firstlayout == null) {
        break missingId;
      }

      id = R.id.fourthlayout;
      RelativeLayout fourthlayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthlayout == null) {
        break missingId;
      }

      id = R.id.leaveapplyprogressBar;
      ProgressBar leaveapplyprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (leaveapplyprogressBar == null) {
        break missingId;
      }

      id = R.id.leaverangefrom;
      EditText leaverangefrom = ViewBindings.findChildViewById(rootView, id);
      if (leaverangefrom == null) {
        break missingId;
      }

      id = R.id.leaverangefromtext;
      TextView leaverangefromtext = ViewBindings.findChildViewById(rootView, id);
      if (leaverangefromtext == null) {
        break missingId;
      }

      id = R.id.leaverangeimage;
      ImageView leaverangeimage = ViewBindings.findChildViewById(rootView, id);
      if (leaverangeimage == null) {
        break missingId;
      }

      id = R.id.leaverangeimage2;
      ImageView leaverangeimage2 = ViewBindings.findChildViewById(rootView, id);
      if (leaverangeimage2 == null) {
        break missingId;
      }

      id = R.id.leaverangeto;
      EditText leaverangeto = ViewBindings.findChildViewById(rootView, id);
      if (leaverangeto == null) {
        break missingId;
      }

      id = R.id.leaverangetotext;
      TextView leaverangetotext = ViewBindings.findChildViewById(rootView, id);
      if (leaverangetotext == null) {
        break missingId;
      }

      id = R.id.leavereason;
      EditText leavereason = ViewBindings.findChildViewById(rootView, id);
      if (leavereason == null) {
        break missingId;
      }

      id = R.id.leavereasonimage;
      ImageView leavereasonimage = ViewBindings.findChildViewById(rootView, id);
      if (leavereasonimage == null) {
        break missingId;
      }

      id = R.id.leavereasontext;
      TextView leavereasontext = ViewBindings.findChildViewById(rootView, id);
      if (leavereasontext == null) {
        break missingId;
      }

      id = R.id.leavetype;
      Spinner leavetype = ViewBindings.findChildViewById(rootView, id);
      if (leavetype == null) {
        break missingId;
      }

      id = R.id.leavetypeimage;
      ImageView leavetypeimage = ViewBindings.findChildViewById(rootView, id);
      if (leavetypeimage == null) {
        break missingId;
      }

      id = R.id.leavetypetext;
      TextView leavetypetext = ViewBindings.findChildViewById(rootView, id);
      if (leavetypetext == null) {
        break missingId;
      }

      id = R.id.secondlayout;
      RelativeLayout secondlayout = ViewBindings.findChildViewById(rootView, id);
      if (secondlayout == null) {
        break missingId;
      }

      id = R.id.thirdlayout;
      RelativeLayout thirdlayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdlayout == null) {
        break missingId;
      }

      // The argument list matches the constructor's parameter order, alphabetical by field name
      // after the root, so both have to change together.
      return new ContentLeaveapplyBinding((RelativeLayout) rootView, apply, contentLeaveapply,
          firstlayout, fourthlayout, leaveapplyprogressBar, leaverangefrom, leaverangefromtext,
          leaverangeimage, leaverangeimage2, leaverangeto, leaverangetotext, leavereason,
          leavereasonimage, leavereasontext, leavetype, leavetypeimage, leavetypetext, secondlayout,
          thirdlayout);
    }
    // Example: if apply through leaverangeimage2 are found but leaverangeto is not, id still
    // equals R.id.leaverangeto and getResourceName yields its full name in package:id/leaverangeto
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind and of both inflate overloads, since none
    // of them can return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
