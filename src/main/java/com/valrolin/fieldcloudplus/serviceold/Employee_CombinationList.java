package com.valrolin.fieldcloudplus.serviceold;

import android.widget.ArrayAdapter;

import com.valrolin.fieldcloudplus.serviceold.adapterclass.employee_combinationlistadapter;

import java.util.ArrayList;

/**
 * The combinations of the employee question mode (MaintananceType's employee tile): CombinationsList's
 * screen and request, with the rows of employee_combinationlistadapter.
 */
public class Employee_CombinationList extends CombinationsList {

    @Override
    protected ArrayAdapter<String> adapter(ArrayList<String> names, ArrayList<String> types, String questionmode, String customertype) {
        return new employee_combinationlistadapter(this, names, types, questionmode);
    }
}
