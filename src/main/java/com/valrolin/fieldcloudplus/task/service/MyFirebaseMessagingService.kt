/*
 * Receives Firebase Cloud Messaging messages and turns each one into a local notification, chosen
 * by the payload's "type" entry. Defect messages whose body mentions new, assigned or approved get
 * the alarm-style notification from NotificationUtils. Other defect messages, petty cash and KYC
 * go through notficationwithsound with a back-stack PendingIntent. Every other type is copied into
 * a NotificationEncap, queues WorkManager jobs that fetch details, may show a task or request
 * notification through show, and is then stored through Sqlite. The context and SOUND_URI fields
 * are set at the start of onMessageReceived and read later by show, so show depends on that order.
 */
package com.valrolin.fieldcloudplus.task.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.android.volley.RequestQueue
import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.defect.DefectDetailsActivity
import com.valrolin.fieldcloudplus.defect.DefectListActivity
import com.valrolin.fieldcloudplus.defect.PettyCashActivity
import com.valrolin.fieldcloudplus.kyc.KycActivity
import com.valrolin.fieldcloudplus.task.Utility
import com.valrolin.fieldcloudplus.task.activities.RequestDetails
import com.valrolin.fieldcloudplus.task.activities.TaskInfoActivity
import com.valrolin.fieldcloudplus.task.encap.NotificationEncap
import com.valrolin.fieldcloudplus.task.encap.TaskEncap
import com.valrolin.fieldcloudplus.task.sql.Sqlite
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MyFirebaseMessagingService : FirebaseMessagingService() {
    var notificationEncaps = ArrayList<NotificationEncap>()
    /**
     * Set to this service on each message; show dereferences it with !!, so show works only after
     * onMessageReceived has assigned it.
     */
    var context: Context? = null
    var intent: Intent? = null
    private var sqldatabase: Sqlite? = null
    /**
     * Alarm ringtone URI, refreshed on each message and used only as the builder sound in show.
     */
    private  var SOUND_URI: Uri? = null
    var requestQueue: RequestQueue? = null
    var notificationEncap: NotificationEncap? = null
    var taskEncap: TaskEncap? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("MyFirebaseMessagingService", "From: " + remoteMessage.from)
        Log.d("MyFirebaseMessagingService", "Notification Message Body: " + remoteMessage.data)

        SOUND_URI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        context =this
        // A new Sqlite helper is made for each message; only the final branch uses it, to store
        // the notification.
        sqldatabase = Sqlite(context!!)
        val data = remoteMessage.data

        // The "type" key selects the branch; a missing type matches none of these literals and
        // falls into the task/request branch.
        if (data["type"] == "defect") {
            // Extract message body
            val messageBody = remoteMessage.notification?.body ?: data["body"] ?: data["message"] ?: ""

            // Check for specific keywords
            if (messageBody.contains("new", ignoreCase = true) ||
                messageBody.contains("assigned", ignoreCase = true) ||
                messageBody.contains("approved", ignoreCase = true)
            ) {
                // Reached when the body contains "new", "assigned" or "approved" as a substring in
                // any case, so both "Defect APPROVED" and "Renewed" qualify; a missing id becomes
                // "" and a missing title becomes the app name.
                val id = data.getOrDefault("id", "")
                val title = data.getOrDefault("title", "FieldCloud Plus")

                NotificationUtils.showDefectNotificationWithAlarm(
                    id = id,
                    title = title,
                    message = messageBody,
                    context = applicationContext
                )

                // Returning here skips the fallback showDefectNotification, so one message yields
                // one notification.
                return
            }

            // Fallback to default defect notification
            showDefectNotification("Defect Report", messageBody, data["id"])

        } else if (data["type"] == "petty") {
            // Petty cash and KYC show only the data "body"; if the body is null, the notification
            // has no text.
            showPettyCashNotification("Petty Cash",data["body"])
        } else if (data["type"] == "kyc") {
            showKycNotification("KYC Update", data["body"])
        } else {
            // Every remaining type, including unknown or missing ones, builds a NotificationEncap
            // from the data keys; a missing key is passed on as null.
            notificationEncap = NotificationEncap()
            notificationEncap!!.setAssignId(data["assignid"])
            notificationEncap!!.setTaskId(data["taskid"])
            notificationEncap!!.setMessage(data["body"])
            notificationEncap!!.setDatetime(data["dateandtime"])
            notificationEncap!!.setType(data["type"])
            // A GetTaskDetails job is queued for each message reaching this branch, before the
            // type is examined.
            scheduleJob(notificationEncap!!.taskId)
            val intent = Intent(context, TaskInfoActivity::class.java)
            intent.putExtra("id", data["taskid"])
            intent.putExtra("fromNotification", true)
            // The type is matched case-insensitively, with null treated as ""; types other than
            // task, new, completed and request show nothing but are still stored below.
            when ((notificationEncap!!.type ?: "").lowercase(Locale.getDefault())) {
                "task", "new", "completed" -> {
                    show(intent, "Task", notificationEncap!!.message)
                }
                "request" -> {
                    val intent1 = Intent(context, RequestDetails::class.java)
                    intent1.putExtra("id", data["taskid"])
                    intent1.putExtra("fromNotification", true)
                    // Requests queue a second job, GetRequestDetails, on top of the GetTaskDetails
                    // job queued above.
                    scheduleJob(data["assignid"], data["dateandtime"])
                    show(intent1, "Request", notificationEncap!!.message)
                }
            }
            // Runs after any notification is shown, for every message in this branch.
            sqldatabase!!.insertNotifications(notificationEncap)
        }
    }

    private fun showKycNotification(title: String, message: String?) {
        val intent = Intent(this, KycActivity::class.java)

        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntentWithParentStack(intent)
        // Request code 0 is shared by every KYC notification, so with FLAG_UPDATE_CURRENT a new
        // one reuses the same PendingIntent; TaskStackBuilder places KycActivity's declared parent
        // stack beneath it.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notficationwithsound("kyc", "KYC Updates", "Desc", title, message, pendingIntent)
    }

    private fun showPettyCashNotification(title: String, message1: String?) {
        val intent = Intent(this, PettyCashActivity::class.java)

        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntentWithParentStack(intent)
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Posts on channel id "defect", which NotificationUtils also creates with the alarm sound;
        // on Android 8.0 and later, a channel's sound is fixed by whichever call creates that id
        // first.
        notficationwithsound("defect", "Defect Notificaitons", "Desc", title, message1, pendingIntent)
    }

    private fun showDefectNotification(title: String, message1: String, id: String?) {
        // Bodies containing "new" in any case open the defect list filtered to open status; all
        // others open DefectDetailsActivity. Both receive the id extra.
        val intent: Intent = if (message1.lowercase(Locale.getDefault()).contains("new")) {
            val intent1 = Intent(this, DefectListActivity::class.java)
            intent1.putExtra("status", "open")
            intent1
        } else {
            Intent(this, DefectDetailsActivity::class.java)
        }
        intent.putExtra("id", id)

        val pendingIntent: PendingIntent?


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 a PendingIntent must declare its mutability, so this branch adds
            // FLAG_MUTABLE; older versions take only FLAG_UPDATE_CURRENT.
            val stackBuilder: TaskStackBuilder? = TaskStackBuilder.create(this)
            stackBuilder?.addNextIntentWithParentStack(intent)
            // The request code is the id's hashCode, so messages for the same defect share and
            // update one PendingIntent while different ids keep separate extras; a null id uses 0.
            pendingIntent = stackBuilder?.getPendingIntent(
                id?.hashCode() ?: 0,
                (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            )
        } else {
            val stackBuilder: TaskStackBuilder? = TaskStackBuilder.create(this)
            stackBuilder?.addNextIntentWithParentStack(intent)
            pendingIntent = stackBuilder?.getPendingIntent(id?.hashCode() ?: 0, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        notficationwithsound("defect_others", "Defect Notificaitons", "Desc", title, message1, pendingIntent) // Notify with defect notification

    }

    /**
     * This posts to channel "b2l", created here on API 26 and later.
     */
    private fun show(intent: Intent, title: String, message: String) {
        val stackBuilder = TaskStackBuilder.create(context!!)
        stackBuilder.addNextIntentWithParentStack(intent)
        // The request code comes from the "id" extra's hashCode, or 0 when it is absent, so
        // notifications for the same task id share one PendingIntent.
        val pendingIntent = stackBuilder.getPendingIntent(intent.getStringExtra("id")?.hashCode() ?: 0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context!!, "b2l")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setSound(SOUND_URI)
            .setContentIntent(pendingIntent)
        val manager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel("b2l", "Tasks", NotificationManager.IMPORTANCE_HIGH))
        }
        // Date().time.toInt() keeps the low 32 bits of epoch milliseconds, so calls in different
        // milliseconds get different IDs, and an ID may be negative.
        manager.notify(Date().time.toInt(), builder.build())
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
    }

    /**
     * Enqueues a one-time GetTaskDetails request tagged with the current date-time. The request
     * requires a network connection and has a one-second initial delay.
     */
    private fun scheduleJob(taskid: String) {
        val data = Data.Builder().putString("taskid", taskid).build()
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val myWork = OneTimeWorkRequest.Builder(GetTaskDetails::class.java)
            .setInputData(data)
            .addTag(Utility.getCurrentDateTime())
            .setInitialDelay(1, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(this).enqueue(myWork)
    }

    /**
     * Works like the task variant but runs GetRequestDetails with the assignment id and date-time;
     * null arguments are put into Data as null.
     */
    private fun scheduleJob(assignid: String?, datetime: String?) {
        val data = Data.Builder().putString("assignid", assignid)
            .putString("datetime", datetime).build()
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val myWork =
            OneTimeWorkRequest.Builder(GetRequestDetails::class.java).setInputData(data).addTag(
                Utility.getCurrentDateTime()
            ).setInitialDelay(1, TimeUnit.SECONDS).setConstraints(constraints).build()
        WorkManager.getInstance(this).enqueue(myWork)
    }

    private fun notficationwithsound(
        channelid: String,
        channelname: String,
        channeldescription: String,
        title: String,
        message: String?,
        pendingIntent: PendingIntent?
    ) {
        // Uses the same millisecond-based ID as show, so each call adds a notification rather than
        // replacing an earlier one.
        val notificationId = Date().time.toInt() // Unique notification ID using current time

        // Get default notification sound URI
        val alarmSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create Notification Channel for Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sound, lights and importance take effect only when this channel id is first created;
            // later calls with the same id leave them unchanged.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelid, channelname, importance)
            notificationChannel.lightColor = Color.GRAY
            notificationChannel.enableLights(true)
            notificationChannel.description = channeldescription

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            notificationChannel.setSound(alarmSoundUri, audioAttributes)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Build Notification
        val notificationBuilder = NotificationCompat.Builder(applicationContext, channelid)

        // On Android 8.0 and later the channel's sound governs; the builder's sound and vibration
        // pattern (start at once, vibrate 500 ms, pause 1000 ms) apply on earlier versions.
        notificationBuilder.setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setVibrate(longArrayOf(0, 500, 1000)) // Custom vibration pattern
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)  // LED Color
            .setSound(alarmSoundUri) // Sound of the Notification
            .setContentIntent(pendingIntent)

        // Show Notification
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
