/*
 * Receives the delayed broadcast from SnoozeBroadcastReceiver's alarm and reposts the alarm-style
 * defect notification with the carried title, message, id and snooze count.
 */
package com.valrolin.fieldcloudplus.task.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class NotificationPublisher : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        Log.d("FieldCloud","NotificationPublisher onReceive")

        val notificationId = intent.getIntExtra("notification_id", 0)
         val title = intent.getStringExtra("title") ?: ""
         val id = intent.getStringExtra("id") ?: ""
         val message = intent.getStringExtra("message")
        val count = intent.getIntExtra("count", 0)

        // SnoozeBroadcastReceiver always sends a non-null message, so its alarms always repost; a
        // missing count defaults to 0.
        if(message!=null) NotificationUtils.showDefectNotificationWithAlarm(id, title,message, context, count)
    }
}
