package com.valrolin.fieldcloudplus.serviceold;

import android.os.Bundle;

/**
 * A category's questions, one tab per subcategory (opened from CategoryList's rows). It is the same
 * screen as Subcategory_Offline, its offline copy: both read the questions CategoryList or
 * CategoryList_Offline put into the question table, and toadaptercontext is that screen's.
 * CategoryList's rows pass no customer or facility; like CategoryList, it takes the customer from
 * the combination name's third part and has no facility ("no data available"), the values that
 * the answers are stored and sent with.
 */
public class Subcategory extends Subcategory_Offline {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("customername") == null) {
            getIntent().putExtra("customername", getIntent().getStringExtra("combinationname").split("#@")[2]);
            getIntent().putExtra("facility", "no data available");
        }
        super.onCreate(savedInstanceState);
    }
}
