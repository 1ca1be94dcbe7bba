/*
 * Worker that, each time it runs, schedules DailyNotification as unique periodic work named
 * "notification", repeating every 86400 seconds (24 hours) after a 2-second initial delay, then
 * logs the current time from Utility and returns success. With the KEEP policy, later runs leave
 * an existing "notification" schedule unchanged, so running this job again does not reset the
 * 24-hour cycle.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valrolin.fieldcloudplus.task.Utility;

import java.util.concurrent.TimeUnit;

public class SimpleJob extends Worker {
    public SimpleJob(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        PeriodicWorkRequest work = new PeriodicWorkRequest.Builder(DailyNotification.class, 86400, TimeUnit.SECONDS)
                .addTag("notification")
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("notification", ExistingPeriodicWorkPolicy.KEEP, work);
        Log.e("Response", Utility.getCurrentDateTime());
        return Result.success();
    }

    @Override
    public void onStopped() {

    }

    public static class JobDispatcherUtils {
    }
}
