/*
 * Builds and enqueues one-time runs of UpdateTaskService. createJob returns a request tagged
 * "OneTimeJob" that waits 60 seconds and then runs only while a network connection is available.
 * scheduleJob enqueues it as plain, non-unique work, so each call adds another separate run.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class JobManager {
    public static void scheduleJob (Context context){
        WorkManager.getInstance(context).enqueue(createJob());
    }
    public static void updateJob (){
       new Constraints.Builder()
               .setRequiredNetworkType(NetworkType.CONNECTED).build();
       OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(UpdateTaskService.class)
               .addTag("OneTimeJob")
               .setInitialDelay(60, TimeUnit.SECONDS)
               .build();
    }
   public static OneTimeWorkRequest createJob(){
       Constraints constraints = new Constraints.Builder()
               .setRequiredNetworkType(NetworkType.CONNECTED).build();
       return new OneTimeWorkRequest.Builder(UpdateTaskService.class)
               .addTag("OneTimeJob")
               .setInitialDelay(60, TimeUnit.SECONDS)
               .setConstraints(constraints)
               .build();
   }
}
