package com.valrolin.fieldcloudplus.serviceold;

import android.widget.ArrayAdapter;

import com.valrolin.fieldcloudplus.serviceold.adapterclass.product_combinationlistadapter;

import java.util.ArrayList;

/**
 * The combinations of the product question mode (MaintananceType's product tile): CombinationsList's
 * screen and request, with the rows of product_combinationlistadapter.
 */
public class Product_CombinationList extends CombinationsList {

    @Override
    protected ArrayAdapter<String> adapter(ArrayList<String> names, ArrayList<String> types, String questionmode, String customertype) {
        return new product_combinationlistadapter(this, names, types, questionmode);
    }
}
