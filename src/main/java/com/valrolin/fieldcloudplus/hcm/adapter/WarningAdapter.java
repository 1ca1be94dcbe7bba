/*
 * Lists warnings in the shared three-line row: the subject, the warning type and the warning date.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valrolin.fieldcloudplus.databinding.ListLoanBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/** Warning rows of WarningActivity. */
public class WarningAdapter extends JsonRowsAdapter<ListLoanBinding> {

    public WarningAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray);
    }

    @Override
    protected ListLoanBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListLoanBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListLoanBinding row, JSONObject object) {
        // The subject and the type have no labels; only the date line is labelled, and missing
        // keys show as empty text.
        row.text1.setText(object.optString("subject"));
        row.text2.setText(object.optString("type_of_warning"));
        row.text3.setText("Date: " + object.optString("warning_date"));
    }
}
