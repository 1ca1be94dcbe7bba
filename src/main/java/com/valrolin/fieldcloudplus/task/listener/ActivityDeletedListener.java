/*
 * Callback reporting a deletion by the affected item's int position.
 */
package com.valrolin.fieldcloudplus.task.listener;

public interface ActivityDeletedListener {
    public void activityDeleted(int position);
}
