/*
 * Handles a reminder broadcast for one task: plays the default notification sound on the alarm
 * stream, then posts a high-importance notification whose tap and whose action button both open
 * TaskDetails for that task. The extras "task" (the text shown), "taskid" and "request" drive it;
 * "request" serves as both the PendingIntent request code and the notification id, so reminders
 * with different values show up separately while a repeated value replaces the earlier one.
 */
package com.valrolin.fieldcloudplus.task.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.task.old.TaskDetails;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String message = intent.getStringExtra("task");
        final String taskid = intent.getStringExtra("taskid");
        // Defaults to 0 when the extra is missing, so all such reminders share notification id 0
        // and PendingIntent slot 0.
        final int request = intent.getIntExtra("request", 0);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        if (r != null) {
            // On the alarm stream, the sound follows the alarm volume instead of the notification
            // volume.
            r.setStreamType(AudioManager.STREAM_ALARM);
            r.play();
        }

        Intent i = new Intent(context, TaskDetails.class);
        i.putExtra("taskid", taskid);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code take this
        // taskid, and FLAG_IMMUTABLE states mutability, which newer Android versions require.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, request, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "reminder")
                .setSmallIcon(R.drawable.task_ongoing)
                .setTicker("REMINDER!!")
                .setContentTitle("TASK REMINDER ")
                .setContentText(message)
                .addAction(R.drawable.next, "Action Button", pendingNotificationIntent)
                .setContentIntent(pendingNotificationIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8; on older versions the "reminder" id
        // given to the builder is ignored. Creating a channel that already exists changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel("reminder", "Task reminder", NotificationManager.IMPORTANCE_HIGH));
        notificationManager.notify(request, builder.build());

    }


}
