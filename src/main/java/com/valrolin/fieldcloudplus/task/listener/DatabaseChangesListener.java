/*
 * Callback with three no-argument notifications for task, request and new-task changes.
 */
package com.valrolin.fieldcloudplus.task.listener;

public interface DatabaseChangesListener {
    public void taskUpdated();
    public void requestUpdted();
    public void newTaskAdded();
}
