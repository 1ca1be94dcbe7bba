package com.valrolin.fieldcloudplus.serviceold;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.valrolin.fieldcloudplus.serviceold.adapterclass.employee_categorylistadapter;

import java.util.ArrayList;

/**
 * The categories of an employee-mode combination (employee_combinationlistadapter's rows):
 * Product_CategoryList's screen and requests with the rows of employee_categorylistadapter. The
 * employee mode has no customer type, customer or facility; like the employee combination list and
 * Employee_Subcategory, it stands "no data available" for them.
 */
public class Employee_CategoryList extends Product_CategoryList {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (String key : new String[]{"customertype", "customername", "facility"}) {
            if (getIntent().getStringExtra(key) == null) {
                getIntent().putExtra(key, "no data available");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ArrayAdapter<String> adapter(ArrayList<String> categories, ArrayList<String> statuses, String questionmode, String customertype,
                                           String combinationname, String customername, String facility, String combinationtype) {
        return new employee_categorylistadapter(this, categories, statuses, questionmode, combinationname, combinationtype);
    }
}
