/*
 * Wraps a spares popup layout whose root is a LinearLayout holding a search EditText, a ListView
 * and four TextViews, and exposes each as a final field. Both inflate paths build the view tree
 * and then hand it to bind. bind looks up every child by id and builds the binding only when all
 * six are found; otherwise it throws, naming the first id it could not find.
 */
package com.valrolin.fieldcloudplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrolin.fieldcloudplus.R;

public final class SparespopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView stock;

  private SparespopupBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull EditText inputSearch, @NonNull ListView listView, @NonNull TextView name,
      @NonNull TextView sku, @NonNull TextView stock) {
    this.rootView = rootView;
    this.amount = amount;
    this.inputSearch = inputSearch;
    this.listView = listView;
    this.name = name;
    this.sku = sku;
    this.stock = stock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SparespopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SparespopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens separately through addView
    // and only when asked; parent is still passed so it can supply layout parameters.
    View root = inflater.inflate(R.layout.sparespopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SparespopupBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in a fixed order, and id always holds the one being looked up, so a failed
    // lookup leaves the labeled block and the code after it reports that exact id.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.stock;
      TextView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      // The cast requires the given root itself to be a LinearLayout, which matches the type
      // getRoot returns.
      return new SparespopupBinding((LinearLayout) rootView, amount, inputSearch, listView, name,
          sku, stock);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
