package com.valrolin.fieldcloudplus.service.activities

import com.valrolin.fieldcloudplus.service.adapter.ProductCombinationAdapter

/**
 * ServiceCombinationActivity for product combinations: the rows show product, brand, model and
 * serial number through ProductCombinationAdapter.
 */
class ProductCombinationActivity : ServiceCombinationActivity() {
    override fun adapter() = ProductCombinationAdapter(this, rows)
}
