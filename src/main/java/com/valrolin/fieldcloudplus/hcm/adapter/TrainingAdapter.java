/*
 * Lists trainings in the shared three-line row: the training name, then its start date and its end
 * date.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valrolin.fieldcloudplus.databinding.ListLoanBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/** Training rows of TrainigActivity. */
public class TrainingAdapter extends JsonRowsAdapter<ListLoanBinding> {

    public TrainingAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray);
    }

    @Override
    protected ListLoanBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListLoanBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListLoanBinding row, JSONObject object) {
        // From and To are separate lines rather than one range, and each shows only its label when
        // the server omits the date.
        row.text1.setText(object.optString("training_name"));
        row.text2.setText("From: " + object.optString("from_date"));
        row.text3.setText("To: " + object.optString("to_date"));
    }
}
