/*
 * Declares an empty public class with no members or behavior.
 */
package com.valrolin.fieldcloudplus;

public class DataBindingTriggerClass {
}
