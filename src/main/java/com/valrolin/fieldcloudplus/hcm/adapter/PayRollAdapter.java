/*
 * Lists salary records in the payroll row layout: the month as the heading, then the net salary
 * and the date.
 */
package com.valrolin.fieldcloudplus.hcm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valrolin.fieldcloudplus.databinding.ListPayrollBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/** Salary rows of SalaryActivity. */
public class PayRollAdapter extends JsonRowsAdapter<ListPayrollBinding> {

    public PayRollAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray);
    }

    @Override
    protected ListPayrollBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListPayrollBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListPayrollBinding row, JSONObject object) {
        // The month is shown without a label so that it reads as the row title; a missing month
        // leaves the first line empty.
        row.text1.setText(object.optString("month"));
        row.text2.setText("Net Salary: " + object.optString("net_salary"));
        row.text3.setText("Date: " + object.optString("date"));
    }
}
