package com.valrolin.fieldcloudplus.serviceold;

/**
 * A product category's questions, one tab per subcategory (opened from Product_CategoryList's
 * rows with the same extras as Facility_Subcategory's): Facility_Subcategory's screen, whose
 * toadaptercontext this is.
 */
public class Product_Subcategory extends Facility_Subcategory {
}
