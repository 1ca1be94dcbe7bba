/*
 * Simulates incoming push messages by starting MyFirebaseMessagingService with a messaging intent,
 * then checks the notifications, alarms and stored rows that follow. Notifications are read from
 * the shadow NotificationManager, and their tap targets from the saved intents of each
 * PendingIntent. Alarms are inspected and fired by hand through ShadowAlarmManager in place of
 * waiting for real time. Task and request pushes trigger a background fetch, so those tests
 * advance the main looper and poll the task Sqlite database.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.valrolin.fieldcloudplus.defect.DefectDetailsActivity;
import com.valrolin.fieldcloudplus.defect.PettyCashActivity;
import com.valrolin.fieldcloudplus.kyc.KycActivity;
import com.valrolin.fieldcloudplus.task.activities.Dashboard;
import com.valrolin.fieldcloudplus.task.activities.RequestDetails;
import com.valrolin.fieldcloudplus.task.activities.TaskInfoActivity;
import com.valrolin.fieldcloudplus.task.encap.TaskEncap;
import com.valrolin.fieldcloudplus.task.service.MyFirebaseMessagingService;
import com.valrolin.fieldcloudplus.task.sql.Sqlite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** N2-N7: push messages, the defect alarm and its snooze, the daily reminder, new-ticket polling and the jobs they start. */
public class PushTest extends TaskTest {

    /** A push from the messaging host, as the messaging service's intent carries it. */
    private void push(String... data) {
        // The message data travels as intent extras, beside a fixed sender in "from".
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseMessagingService.class).putExtra("from", "fcm-sender");
        // data holds alternating keys and values, so its length must be even.
        for (int i = 0; i < data.length; i += 2)
            intent.putExtra(data[i], data[i + 1]);
        // startCommand() delivers the intent to the service, and settle() then runs the work it
        // posts.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        settle();
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private Notification notification(String title) {
        for (Notification n : notifications())
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE)))
                return n;
        throw new AssertionError("no notification " + title);
    }

    /** The screen a notification's tap opens. */
    private Intent target(PendingIntent pending) {
        // The last of the saved intents is the one a tap starts.
        return shadowOf(pending).getSavedIntents()[shadowOf(pending).getSavedIntents().length - 1];
    }

    private int count(String sql) {
        // Counts the rows the query returns from the app's task Sqlite database.
        Cursor cursor = new Sqlite(app).getReadableDatabase().rawQuery(sql, null);
        return cursor.getCount();
    }

    @Test
    public void aTaskPushIsStoredFetchesTheTaskAndOpensIt() throws Exception {
        projects("employee@example.com", "employee123");
        push("type", "task", "taskid", "403", "assignid", "502", "body", "Order equipment is assigned to you", "dateandtime", "2030-01-01 10:00:00");
        // The push is stored exactly once in task_notifications, matched on task, assign id and
        // type.
        assertEquals(1, count("SELECT * FROM task_notifications WHERE task_id='403' AND assign_id='502' AND type='task'"));
        Notification n = notification("Task");
        assertEquals("b2l", n.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("b2l"));
        // Advances the main looper by two seconds before polling, which gives the fetch started by
        // the push time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> new Sqlite(app).getSingleTask("403").size() == 1);
        TaskEncap task = new Sqlite(app).getSingleTask("403").get(0);
        assertEquals("Order equipment", task.getTaskname());
        // A newly assigned task is saved with the assignment status YetToAccept.
        assertEquals("YetToAccept", task.getAssign_status());
        n.contentIntent.send();
        TaskInfoActivity info = open(TaskInfoActivity.class);
        assertTrue(opened.getBooleanExtra("fromNotification", false));
        waitFor(() -> text(info, R.id.taskName).equals("Order equipment"));
    }

    @Test
    public void aPushWithoutATypeIsStillStored() throws Exception {
        login("employee@example.com", "employee123");
        push("taskid", "403", "assignid", "502", "body", "Order equipment is assigned to you", "dateandtime", "2030-01-01 10:00:00");
        // A push without a type extra is still stored, with a NULL type.
        assertEquals(1, count("SELECT * FROM task_notifications WHERE task_id='403' AND type IS NULL"));
    }

    @Test
    public void aRequestPushFetchesTheRequestAndOpensItsDetails() throws Exception {
        projects("admin@example.com", "admin123");
        // The push reuses the datetime of backend request 901, so it refers to that request.
        push("type", "request", "taskid", "407", "assignid", "506", "body", "Sam asks for 3 more days", "dateandtime", (String) row(rows("requests"), "request_id", "901").get("datetime"));
        Notification n = notification("Request");
        assertEquals(RequestDetails.class.getName(), target(n.contentIntent).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> count("SELECT * FROM task_request WHERE assignid='506' AND status='pending'") == 1);
        n.contentIntent.send();
        RequestDetails details = open(RequestDetails.class);
        waitFor(() -> text(details, R.id.taskName).equals("Install shelves"));
    }

    @Test
    public void defectPettyCashAndKycPushesOpenTheirScreens() throws Exception {
        projects("admin@example.com", "admin123");
        push("type", "defect", "id", "77", "body", "Defect report 77 is closed");
        Intent details = target(notification("Defect Report").contentIntent);
        assertEquals(DefectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("77", details.getStringExtra("id"));
        push("type", "petty", "body", "Petty cash approved");
        assertEquals(PettyCashActivity.class.getName(), target(notification("Petty Cash").contentIntent).getComponent().getClassName());
        push("type", "kyc", "body", "Your PAN card is verified");
        assertEquals(KycActivity.class.getName(), target(notification("KYC Update").contentIntent).getComponent().getClassName());
        // Defect, petty cash and KYC pushes only post notifications; none of them adds rows to
        // task_notifications.
        assertEquals(0, count("SELECT * FROM task_notifications"));
    }

    @Test
    public void aNewDefectRingsAndSnoozesThreeTimesThenOnlyAccepts() throws Exception {
        login("mep@example.com", "mep123");
        // A new defect for the mep user rings on the defect channel with two actions, Snooze
        // first.
        push("type", "defect", "id", "78", "title", "New defect", "body", "New defect assigned to you");
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        for (int snooze = 0; snooze < 3; snooze++) {
            Notification n = notification("New defect");
            assertEquals("defect", n.getChannelId());
            assertEquals(2, n.actions.length);
            assertEquals("Snooze", n.actions[0].title.toString());
            // The snooze intent carries the notification id, which the rescheduled alarm must
            // keep.
            int id = shadowOf(n.actions[0].actionIntent).getSavedIntent().getIntExtra("notification_id", -1);
            n.actions[0].actionIntent.send();
            settle();
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
            assertEquals(id, shadowOf(alarm.operation).getSavedIntent().getIntExtra("notification_id", -1));
            // count rises by one with each snooze, giving 1, 2 and 3 across the three rounds.
            assertEquals(snooze + 1, shadowOf(alarm.operation).getSavedIntent().getIntExtra("count", -1));
            // Firing the alarm posts the notification again, and the next round finds it by its
            // title.
            shadowOf(alarms).fireAlarm(alarm);
            settle();
        }
        // After the third snooze, the reposted notification has a single action, which opens
        // DefectDetailsActivity with accept set to true and id 78.
        Notification last = notifications().get(notifications().size() - 1);
        assertEquals(1, last.actions.length);
        Intent accept = target(last.actions[0].actionIntent);
        assertEquals(DefectDetailsActivity.class.getName(), accept.getComponent().getClassName());
        assertTrue(accept.getBooleanExtra("accept", false));
        assertEquals("78", accept.getStringExtra("id"));
    }

    @Test
    public void theDailyReminderCountsTheUsersTasks() throws Exception {
        projects("employee@example.com", "employee123");
        push("type", "task", "taskid", "401", "assignid", "501", "body", "Prepare layout is updated", "dateandtime", "2030-01-01 10:00:00");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> new Sqlite(app).getSingleTask("401").size() == 1);
        // Once the task is stored, the next alarm repeats every day and triggers at 6 in the
        // morning, local time.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        settle();
        Notification n = notification("Today Tasks");
        assertEquals("daily", n.getChannelId());
        // The reminder counts this user's single stored task, 401, so its text reads "Total : 1".
        assertEquals("Total : 1", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Dashboard.class.getName(), target(n.contentIntent).getComponent().getClassName());
    }

    @Test
    public void afterBootNewTicketsArePolledEveryTwentyMinutes() throws Exception {
        login("employee@example.com", "employee123");
        // A boot broadcast restricted to the app's own package starts the ticket polling.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        settle();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // 20 * 60 * 1000 ms is twenty minutes.
        assertEquals(20 * 60 * 1000, alarm.getIntervalMs());
        waitFor(() -> !notifications().isEmpty());
        Notification n = notification("FieldCloudDesk");
        assertEquals("newtickets", n.getChannelId());
        // The text gives the number of new tickets, here one.
        assertEquals("1 Ticket is assigned to you.Go to corrective maintenance panel.", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(dashboard.class.getName(), target(n.contentIntent).getComponent().getClassName());
        // Clearing the notifications first means that a notification appearing after the alarm
        // fires again must come from that second poll.
        app.getSystemService(NotificationManager.class).cancelAll();
        shadowOf(alarms).fireAlarm(alarm);
        waitFor(() -> !notifications().isEmpty());
    }
}
