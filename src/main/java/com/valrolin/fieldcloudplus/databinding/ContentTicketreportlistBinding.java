/*
 * Binds the content_ticketreportlist layout, a LinearLayout root holding a ListView and a
 * TextView, to typed fields. inflate inflates the layout and hands the root to bind, which
 * searches for attendancelistview and then result. If either is missing, bind throws a
 * NullPointerException naming that ID, so a returned binding always has both fields set.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ContentTicketreportlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView attendancelistview;

  @NonNull
  public final TextView result;

  private ContentTicketreportlistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView attendancelistview, @NonNull TextView result) {
    this.rootView = rootView;
    this.attendancelistview = attendancelistview;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTicketreportlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTicketreportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_ticketreportlist, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTicketreportlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.attendancelistview;
      ListView attendancelistview = ViewBindings.findChildViewById(rootView, id);
      if (attendancelistview == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      return new ContentTicketreportlistBinding((LinearLayout) rootView, attendancelistview,
          result);
    }
    // id still holds the ID that failed; if attendancelistview is missing, result is never
    // searched for and the message names attendancelistview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
