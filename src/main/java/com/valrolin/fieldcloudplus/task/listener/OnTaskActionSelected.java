/*
 * Callback receiving an item position and an operation name string.
 */
package com.valrolin.fieldcloudplus.task.listener;

public interface  OnTaskActionSelected  {
    public void taskSelected(int mPosition,String mOperation);
}
