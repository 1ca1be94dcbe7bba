/*
 * Lists advances in the shared three-line row: the labelled amount, the labelled date, and the
 * reason with no label.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valrolin.fieldcloudplus.databinding.ListLoanBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/** Advance rows of AdvancesActivity. */
public class AdvanceAdapter extends JsonRowsAdapter<ListLoanBinding> {

    public AdvanceAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray);
    }

    @Override
    protected ListLoanBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListLoanBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListLoanBinding row, JSONObject object) {
        // A missing key becomes an empty string through optString, so a row without an amount
        // shows just "Amount: ".
        row.text1.setText("Amount: " + object.optString("advance_amount"));
        row.text2.setText("Date: " + object.optString("date"));
        row.text3.setText(object.optString("reason"));
    }
}
