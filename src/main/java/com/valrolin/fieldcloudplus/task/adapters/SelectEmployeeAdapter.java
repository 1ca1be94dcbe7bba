package com.valrolin.fieldcloudplus.task.adapters;

import android.content.Context;

import org.json.JSONArray;

/**
 * Employees to pick from; a tap goes to the screen's itemClicked.
 */
public class SelectEmployeeAdapter extends SelectTagAdapter {

    public SelectEmployeeAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray, "employeename");
    }
}
