/*
 * Handles the Snooze action and the delete intent of the alarm-style defect notification. It
 * cancels the shown notification and sets a one-shot alarm that, about a minute later, broadcasts
 * to NotificationPublisher with the same data and the snooze count raised by one. Missing string
 * extras become "", so the later repost always has a message.
 */
package com.valrolin.fieldcloudplus.task.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat

class SnoozeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        Log.d("FieldCloud","SnoozeBroadcastReceiver onReceive")

        val notificationId = intent.getIntExtra("notification_id", 0)
        val title = intent.getStringExtra("title") ?: ""
        val message = intent.getStringExtra("message") ?: ""
        val id = intent.getStringExtra("id") ?: ""
        val count = intent.getIntExtra("count", 0)

        // Removes the current notification at once; the repost comes only from the alarm.
        NotificationManagerCompat.from(context).cancel(notificationId)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // AlarmManager.set is inexact from Android 4.4 onward, so delivery may come later than one
        // minute.
        val triggerTime = System.currentTimeMillis() + 60 * 1000 // 1 minute

        val snoozeIntent = Intent(context, NotificationPublisher::class.java)
        snoozeIntent.putExtra("notification_id", notificationId)
        snoozeIntent.putExtra("title", title)
        snoozeIntent.putExtra("id", id)
        snoozeIntent.putExtra("message", message)
        snoozeIntent.putExtra("count", count + 1)

        // The request code is the notification ID, so snoozes of different notifications keep
        // separate alarms, while a repeat snooze of the same one replaces its pending alarm.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            triggerTime,
            PendingIntent.getBroadcast(
                context,
                notificationId,
                snoozeIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }
}
