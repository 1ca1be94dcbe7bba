/*
 * Lists terminations with the same two-line layout as resignations: the termination type, then its
 * date.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valrolin.fieldcloudplus.databinding.ListResignBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/** Termination rows of TerminationActivity. */
public class TerminationAdapter extends JsonRowsAdapter<ListResignBinding> {

    public TerminationAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray);
    }

    @Override
    protected ListResignBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListResignBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListResignBinding row, JSONObject object) {
        // The type is shown bare as the heading; optString turns a missing key into an empty line
        // rather than an error.
        row.text1.setText(object.optString("termination_type"));
        row.text2.setText("Date: " + object.optString("date"));
    }
}
