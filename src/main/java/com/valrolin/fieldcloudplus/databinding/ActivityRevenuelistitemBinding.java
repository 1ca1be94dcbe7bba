/*
 * Binds the activity_revenuelistitem layout, whose RelativeLayout root holds eight views: seven
 * TextViews and a nested RelativeLayout. Either inflate overload inflates the layout and hands the
 * root to bind, which resolves all eight by id in a fixed order. The first missing view stops the
 * binding with a NullPointerException that names its id, so any instance returned has every field
 * non-null. The root is reached only through getRoot().
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class ActivityRevenuelistitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView emailid;

  /**
   * Found as a descendant by id, so it is a separate view from the RelativeLayout returned by
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView servicecharge;

  @NonNull
  public final TextView sparesamount;

  @NonNull
  public final TextView ticketnumber;

  @NonNull
  public final TextView workdonelocation;

  @NonNull
  public final TextView workstatus;

  private ActivityRevenuelistitemBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull TextView emailid, @NonNull RelativeLayout rl1, @NonNull TextView servicecharge,
      @NonNull TextView sparesamount, @NonNull TextView ticketnumber,
      @NonNull TextView workdonelocation, @NonNull TextView workstatus) {
    this.rootView = rootView;
    this.amount = amount;
    this.emailid = emailid;
    this.rl1 = rl1;
    this.servicecharge = servicecharge;
    this.sparesamount = sparesamount;
    this.ticketnumber = ticketnumber;
    this.workdonelocation = workdonelocation;
    this.workstatus = workstatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRevenuelistitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; callers placing the view in a container should use the three-argument
    // overload so layout params come from that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevenuelistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true it must be non-null
    // for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_revenuelistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevenuelistitemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so after a break the code below can name the
    // missing view.
    missingId: {
      // The order is amount, emailid, rl1, servicecharge, sparesamount, ticketnumber,
      // workdonelocation, workstatus; with amount present and both emailid and workstatus missing,
      // emailid is reported.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.emailid;
      TextView emailid = ViewBindings.findChildViewById(rootView, id);
      if (emailid == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.servicecharge;
      TextView servicecharge = ViewBindings.findChildViewById(rootView, id);
      if (servicecharge == null) {
        break missingId;
      }

      id = R.id.sparesamount;
      TextView sparesamount = ViewBindings.findChildViewById(rootView, id);
      if (sparesamount == null) {
        break missingId;
      }

      id = R.id.ticketnumber;
      TextView ticketnumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketnumber == null) {
        break missingId;
      }

      id = R.id.workdonelocation;
      TextView workdonelocation = ViewBindings.findChildViewById(rootView, id);
      if (workdonelocation == null) {
        break missingId;
      }

      id = R.id.workstatus;
      TextView workstatus = ViewBindings.findChildViewById(rootView, id);
      if (workstatus == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all eight lookups succeed, so a root of
      // another type fails with ClassCastException at this point.
      return new ActivityRevenuelistitemBinding((RelativeLayout) rootView, amount, emailid, rl1,
          servicecharge, sparesamount, ticketnumber, workdonelocation, workstatus);
    }
    // getResourceName yields a "package:type/name" string for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
