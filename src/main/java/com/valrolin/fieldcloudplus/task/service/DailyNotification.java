/*
 * WorkManager worker that counts the logged-in user's active and late tasks in the local Sqlite
 * store and, when there are any, posts a "Today Tasks" notification that opens Dashboard. The user
 * is the email saved in shared preferences under globalvariables.logout_emailid, and a task is
 * counted only when its email matches it regardless of case. All the work runs synchronously
 * inside startWork, and the future returned is already completed with success, so an error is only
 * printed and never causes a retry. ReminderReceiver uses the same notification id 1 and channel
 * "daily", so each replaces the other's notification.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.task.activities.Dashboard;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.enums.TaskEnum;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class DailyNotification extends ListenableWorker {
    Sqlite sqldatabase;

    public DailyNotification(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        // WorkManager calls startWork on the main thread, so this database query runs there as
        // well.
        sqldatabase = new Sqlite(getApplicationContext());
        try {
            // Falls back to "" when no email is saved; only tasks whose email is also empty then
            // match.
            String user = getApplicationContext().getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE).getString(globalvariables.logout_emailid, "");
            Log.e("user", user);
            List<TaskEncap> list = sqldatabase.getAllTasks(user);
            int active = 0, late = 0;
            // Each task is counted at most once; categories other than ACTIVE and LATE are
            // ignored, and any exception, such as a null email or category, skips straight to the
            // catch with no notification.
            for (TaskEncap encap : list) {
                if (encap.getEmail_id().equalsIgnoreCase(user)) {
                    if (encap.getCategory().equals(TaskEnum.ACTIVE)) {
                        Log.e("active", encap.getTaskname());
                        active++;
                    } else if (encap.getCategory().equals(TaskEnum.LATE)) {
                        Log.e("LATE", encap.getTaskname());
                        late++;
                    }
                }
            }
            int total = active + late;
            // With zero tasks nothing is posted, and an earlier notification with id 1 is left in
            // place.
            if (total != 0) {
                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                PendingIntent pendingNotificationIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // On Android 8 and later the "daily" channel is created below before posting.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "daily")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                        .setTicker("REMINDER!!")
                        .setContentTitle("Today Tasks")
                        .setContentIntent(pendingNotificationIntent)
                        .setAutoCancel(true);
                // For example, 3 active and 2 late tasks show "Total : 5(2 late)", while 4 active
                // and none late show "Total : 4".
                if (late == 0) {
                    builder.setContentText("Total : " + total);
                } else {
                    builder.setContentText("Total : " + total + "(" + late + " late)");
                }
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    notificationManager.createNotificationChannel(new NotificationChannel("daily", "Today Tasks", NotificationManager.IMPORTANCE_DEFAULT));
                notificationManager.notify(1, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The resolver completes the future at once, because the work above has already finished.
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
            @Override
            public Object attachCompleter(CallbackToFutureAdapter.Completer<Result> completer) {
                return completer.set(Result.success());
            }
        });
    }

    @Override
    public void onStopped() {

    }
}
