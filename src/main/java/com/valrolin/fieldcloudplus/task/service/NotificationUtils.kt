/*
 * Builds and posts two kinds of notification: an alarm-sounding defect notification with Accept
 * and Snooze actions, and a plain geofence notification. showDefectNotificationWithAlarm creates
 * the "defect" channel, then builds an activity PendingIntent that opens DefectDetailsActivity and
 * a broadcast PendingIntent to SnoozeBroadcastReceiver. It uses snoozeCount to decide whether
 * snoozing is still offered. A snooze loops back through SnoozeBroadcastReceiver and
 * NotificationPublisher, which call this method again with the count raised by one.
 */
package com.valrolin.fieldcloudplus.task.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.defect.DefectDetailsActivity
import java.util.Date

object NotificationUtils {

    /**
     * Creates the "defect" channel at default importance, with the given sound under notification
     * usage; if the id already exists its sound is not changed.
     */
    private fun createDefectNotificationChannel(context: Context, soundUri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "defect",
                "Defect Notification Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setSound(soundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                enableLights(true)
                description = "Defect Notification Channel"
            }
            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(channel)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showDefectNotificationWithAlarm(id: String, title: String, message: String?, context: Context, snoozeCount: Int = 0) {
        // This ID also serves as the request code of both PendingIntents and travels in their
        // extras, so each posted notification keeps its own action data.
        val notificationId = Date().time.toInt() // Unique notification ID using current time
        val alarmSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //  Ensure the notification channel is created (only needed for Android O and above)
        createDefectNotificationChannel(context, alarmSoundUri)

        // Intent to open notification details
        val custom_intent = Intent(context, DefectDetailsActivity::class.java)
        // The activity receives this notification's ID, the open status, the defect id and an
        // accept flag.
        custom_intent.putExtra("notification_id", notificationId)
        custom_intent.putExtra("status", "open")
        custom_intent.putExtra("id", id)
        custom_intent.putExtra("accept", true)

        // An explicit broadcast carrying everything SnoozeBroadcastReceiver needs to cancel this
        // notification and repost it later, including the current snooze count.
        val custom_intent1 = Intent(context, SnoozeBroadcastReceiver::class.java)
        custom_intent1.setAction("SNOOZE_ACTION")
        custom_intent1.putExtra("notification_id", notificationId)
        custom_intent1.putExtra("id", id)
        custom_intent1.putExtra("title", title)
        custom_intent1.putExtra("message", message)
        custom_intent1.putExtra("count", snoozeCount)

        // Request codes are the notification ID, so each notification's actions keep their own
        // extras.
        val pendingIntent: PendingIntent
        val pendingIntent1: PendingIntent
        val pendingIntent2: PendingIntent
        // From Android 12 a PendingIntent must declare its mutability, so this branch adds
        // FLAG_MUTABLE; older versions use FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                context, notificationId, custom_intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            pendingIntent1 = PendingIntent.getBroadcast(
                context, notificationId, custom_intent1,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            pendingIntent2 = PendingIntent.getBroadcast(context, notificationId, custom_intent1, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            pendingIntent = PendingIntent.getActivity(
                context, notificationId, custom_intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            pendingIntent1 = PendingIntent.getBroadcast(
                context, notificationId, custom_intent1,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            pendingIntent2 = PendingIntent.getBroadcast(context, notificationId, custom_intent1, PendingIntent.FLAG_UPDATE_CURRENT)

        }

        // Notification builder
        val notificationBuilder = NotificationCompat.Builder(context,  "defect")

        // setOngoing(true) marks the notification as ongoing, which keeps it from being swiped
        // away on versions that honour the flag; the builder sound and vibration apply before
        // Android 8.0.
        notificationBuilder.setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setOngoing(true)
            .setVibrate(longArrayOf(0, 500, 1000)) // Custom vibration pattern
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setSound(alarmSoundUri)

        // Snooze is offered while snoozeCount is 0, 1 or 2. Starting from 0, three snoozes bring
        // the repost to count 3, which has only Accept, and dismissing it then opens
        // DefectDetailsActivity instead of snoozing.
        if (snoozeCount < 3) {
            notificationBuilder.setDeleteIntent(pendingIntent2)
            notificationBuilder.addAction(R.drawable.accept, "Snooze", pendingIntent1)
        } else {
            notificationBuilder.setDeleteIntent(pendingIntent)
        }
        // Accept is added in both cases and opens DefectDetailsActivity with the accept flag.
        notificationBuilder.addAction(R.drawable.decline, "Accept", pendingIntent)

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    // Function to show a basic notification
    fun showSimpleNotification(context: Context,  message: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Create notification channel (only needed for Android O and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A "GENERAL" channel at default importance with no custom sound, so the system
            // default applies.
            val channel = NotificationChannel(
                "GENERAL",
                "GENERAL Notification Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            channel.enableLights(true)
            channel.description = "GENERAL Notification Channel"

            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(channel)
            notificationManager.createNotificationChannel(channel)
        }

        val notificationBuilder = NotificationCompat.Builder(context, "GENERAL")

        notificationBuilder.setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("GeoFence")
            .setContentText(message)
            .setVibrate(longArrayOf(0, 500, 1000)) // Custom vibration pattern
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)

        // The fixed ID 0 means each call replaces the previous geofence notification rather than
        // adding another.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
