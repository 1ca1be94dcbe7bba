/*
 * Callback interface; its single method receives a task id string.
 */
package com.valrolin.fieldcloudplus.task.listener;

public interface AcceptTaskListener {
    public void acceptTask(String tid);
}
