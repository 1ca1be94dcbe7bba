/*
 * Worker whose doWork returns success right away without doing anything else, and whose onStopped
 * is empty.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class NotifyLateTasks extends Worker {
    public NotifyLateTasks(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        return Result.success();
    }

    @Override
    public void onStopped() {

    }
}
