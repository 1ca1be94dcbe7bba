package com.valrolin.fieldcloudplus.serviceold;

import android.widget.ArrayAdapter;

import com.valrolin.fieldcloudplus.serviceold.adapterclass.facility_combinationlistadapter;

import java.util.ArrayList;

/**
 * The combinations of the facility question mode (MaintananceType's facility tile): CombinationsList's
 * screen and request, with the rows of facility_combinationlistadapter.
 */
public class Facility_CombinationList extends CombinationsList {

    @Override
    protected ArrayAdapter<String> adapter(ArrayList<String> names, ArrayList<String> types, String questionmode, String customertype) {
        return new facility_combinationlistadapter(this, names, types, questionmode);
    }
}
