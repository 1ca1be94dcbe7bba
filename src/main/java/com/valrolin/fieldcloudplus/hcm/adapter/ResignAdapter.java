/*
 * Lists resignations in the two-line resign row: the description first, then the notice date.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valrolin.fieldcloudplus.databinding.ListResignBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/** Resignation rows of ResignationActivity. */
public class ResignAdapter extends JsonRowsAdapter<ListResignBinding> {

    public ResignAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray);
    }

    @Override
    protected ListResignBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListResignBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListResignBinding row, JSONObject object) {
        // Only text1 and text2 are filled here. The description has no label, and a missing one
        // leaves its line blank.
        row.text1.setText(object.optString("descr"));
        row.text2.setText("Notice Date: " + object.optString("notice_date"));
    }
}
