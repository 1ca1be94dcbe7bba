package com.valrolin.fieldcloudplus.serviceold;

/**
 * A category's questions, one tab per subcategory (opened from CategoryList's rows). It is the same
 * screen as Subcategory_Offline, its offline copy: both read the questions CategoryList or
 * CategoryList_Offline put into the question table, and toadaptercontext is that screen's.
 */
public class Subcategory extends Subcategory_Offline {
}
