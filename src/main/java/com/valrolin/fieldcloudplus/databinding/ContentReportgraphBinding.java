/*
 * Holds direct references to the attendance and ticket image and text views and the scroll view of
 * the report graph layout. Both inflate overloads build the layout and pass its root to bind,
 * which checks the five ids in order and throws a NullPointerException naming the first missing
 * one.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentReportgraphBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout only at the final constructor
   * call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attendanceImg;

  @NonNull
  public final TextView attendanceTxt;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final ImageView ticketImg;

  @NonNull
  public final TextView ticketTxt;

  private ContentReportgraphBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attendanceImg, @NonNull TextView attendanceTxt,
      @NonNull ScrollView scrollView1, @NonNull ImageView ticketImg, @NonNull TextView ticketTxt) {
    this.rootView = rootView;
    this.attendanceImg = attendanceImg;
    this.attendanceTxt = attendanceTxt;
    this.scrollView1 = scrollView1;
    this.ticketImg = ticketImg;
    this.ticketTxt = ticketTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportgraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's declared layout params are dropped and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportgraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here so inflate returns the layout root for bind; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_reportgraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportgraphBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so after a break it still holds the failing id.
    missingId: {
      id = R.id.attendance_img;
      ImageView attendanceImg = ViewBindings.findChildViewById(rootView, id);
      if (attendanceImg == null) {
        break missingId;
      }

      id = R.id.attendance_txt;
      TextView attendanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTxt == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.ticket_img;
      ImageView ticketImg = ViewBindings.findChildViewById(rootView, id);
      if (ticketImg == null) {
        break missingId;
      }

      id = R.id.ticket_txt;
      TextView ticketTxt = ViewBindings.findChildViewById(rootView, id);
      if (ticketTxt == null) {
        break missingId;
      }

      // Reached only after all five searches succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ContentReportgraphBinding((LinearLayout) rootView, attendanceImg, attendanceTxt,
          scrollView1, ticketImg, ticketTxt);
    }
    // Example: with attendance_img, attendance_txt and scrollView1 found but ticket_img missing,
    // id is R.id.ticket_img and the message ends in package:id/ticket_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
