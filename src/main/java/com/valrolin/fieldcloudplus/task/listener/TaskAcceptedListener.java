/*
 * Callback with one no-argument method signalling that a task was accepted.
 */
package com.valrolin.fieldcloudplus.task.listener;

public interface TaskAcceptedListener {
    public void taskAccepted();
}
