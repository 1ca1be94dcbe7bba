/*
 * Declares an empty public class with no fields or methods.
 */
package com.valrolin.fieldcloudplus.task.service;

public class sendnotification{

}
