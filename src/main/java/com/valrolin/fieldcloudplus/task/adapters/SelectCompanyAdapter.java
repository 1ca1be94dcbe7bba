package com.valrolin.fieldcloudplus.task.adapters;

import android.content.Context;

import com.valrolin.fieldcloudplus.task.sql.tables.ClientTable;

import org.json.JSONArray;

/**
 * Client companies to pick from; a tap goes to the screen's itemClicked.
 */
public class SelectCompanyAdapter extends SelectTagAdapter {

    public SelectCompanyAdapter(Context context, JSONArray jsonArray) {
        super(context, jsonArray, ClientTable.COMPANYNAME);
    }
}
