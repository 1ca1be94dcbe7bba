/*
 * Broadcast receiver that, for any broadcast it gets, counts the logged-in user's active and late
 * tasks and posts the "Today Tasks" summary notification. It follows the same steps as
 * DailyNotification: the user email read from shared preferences, a case-insensitive email match,
 * id 1 on channel "daily", and a Dashboard PendingIntent with request code 1, so whichever of the
 * two runs last replaces the other's notification. The incoming intent's contents are not read.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.utils.classes.globalvariables;
import com.valrolin.fieldcloudplus.task.activities.Dashboard;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.enums.TaskEnum;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;

import java.util.List;

public class ReminderReceiver extends BroadcastReceiver {
    Sqlite sqldatabase;

    @Override
    public void onReceive(Context context, Intent intent) {
        // onReceive runs on the main thread, so this store is opened and queried there, once per
        // broadcast.
        sqldatabase = new Sqlite(context);
        try {
            // Falls back to "" when no email is saved; then only tasks with an empty email are
            // counted.
            String user = context.getSharedPreferences(globalvariables.LOGOUT_CHECKING, Context.MODE_PRIVATE).getString(globalvariables.logout_emailid, "");
            Log.e("user", user);
            List<TaskEncap> list = sqldatabase.getAllTasks(user);
            int active = 0, late = 0;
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
            // No notification is posted when both counts are zero.
            if (total != 0) {
                Intent intent1 = new Intent(context, Dashboard.class);
                // Request code 1 with FLAG_UPDATE_CURRENT shares a PendingIntent slot with
                // DailyNotification's identical Dashboard intent.
                PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "daily")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setTicker("REMINDER!!")
                        .setContentTitle("Today Tasks")
                        .setContentIntent(pendingNotificationIntent)
                        .setAutoCancel(true);
                if (late == 0) {
                    builder.setContentText("Total : " + total);
                } else {
                    // For example, 1 active and 3 late tasks give "Total : 4(3 late)".
                    builder.setContentText("Total : " + total + "(" + late + " late)");
                }
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    notificationManager.createNotificationChannel(new NotificationChannel("daily", "Today Tasks", NotificationManager.IMPORTANCE_DEFAULT));
                notificationManager.notify(1, builder.build());
            }
        } catch (Exception e) {
            // Any exception, such as a null email or category, is printed and swallowed, so the
            // broadcast finishes normally without a notification.
            e.printStackTrace();
        }


    }

}
