/*
 * Checks that the signed-in user's synced schedule becomes alarms aimed at
 * MyScheduleAlarmReceiver, one at the start and one at the finish of each event, and that reaching
 * those alarms posts notifications. setUp signs in through StandInFixture and runs a type 1 sync,
 * so every test begins with alarms already requested. reach moves the clock to one chosen alarm's
 * trigger time and lets the app settle, so the receiver and service run. allow writes the
 * notification_settings row that must exist before a notification appears.
 */
package com.galvotor.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.galvotor.AppHost;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.Config;
import com.galvotor.fragments.LinkFragment;
import com.galvotor.fragments.ui_sections.EventSectionFragment;
import com.galvotor.receivers.MyScheduleAlarmReceiver;
import com.galvotor.syncadapters.StandInFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyScheduleAlarmServiceTest {
    /**
     * These actions are matched in full by reach; alarms() keeps only the part after the last dot,
     * so there they read EVENT_STARTING and EVENT_FINISHED.
     */
    private static final String EVENT_STARTING = "com.clubhouse.events.action.EVENT_STARTING";
    private static final String EVENT_FINISHED = "com.clubhouse.events.action.EVENT_FINISHED";

    private StandInFixture standIn;
    /**
     * The signed-in user's Config; allow uses its account to pick the database it writes into.
     */
    private Config ada;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        ada = standIn.login("ada@example.com", "secret123");
        // Ada's schedule (sessions 101 and 104, meeting -501) and her pending survey about 101
        standIn.sync(ada, 1);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void mySyncedScheduleAndBootSetAnAlarmAtTheStartAndTheFinishOfEachOfMyEvents() {
        // the sync of Ada's schedule set them
        AppHost.settle();
        // Three events (101, 104 and -501) with two alarms each give 6.
        assertEquals(6, alarms().size());

        // a restart loses them; boot, as Android sends it to the receivers of the manifest, sets them again
        for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            // Each alarm is cancelled by its own PendingIntent, which empties the shadow's list,
            // so the count after boot shows only what boot set again.
            alarmManager().cancel(alarm.operation);
        }
        standIn.app.sendOrderedBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED), null);
        // Settling lets the boot receiver and any work it starts finish before the alarms are
        // read.
        AppHost.settle();

        List<String> alarms = alarms();
        // 2031-06-10T09:00:00-04:00 and 10:00
        assertTrue(alarms.toString(), alarms.contains("EVENT_STARTING id=101&current_conference_id=1 1938862800000"));
        // The finish trigger minus the start trigger is 1938866400000 - 1938862800000 = 3,600,000
        // ms, the one-hour length of event 101.
        assertTrue(alarms.toString(), alarms.contains("EVENT_FINISHED id=101&current_conference_id=1 1938866400000"));
        // Still 6 after boot, so boot neither duplicates nor drops an alarm.
        assertEquals(alarms.toString(), 6, alarms.size());
    }

    @Test
    public void anEventStartingShowsTheEventWhenTheSettingAllowsIt() {
        reach(EVENT_STARTING, 101);
        // With no notification_settings row for EVENT_ALERT, reaching event 101's start posts
        // nothing.
        assertNull(notification(MyScheduleAlarmService.EVENT_ALERT_NOTIFICATION_ID));

        allow("EVENT_ALERT");
        // The row written by allow takes effect for the next alarm reached, so event 104's start
        // now posts the alert.
        reach(EVENT_STARTING, 104);
        Notification notification = notification(MyScheduleAlarmService.EVENT_ALERT_NOTIFICATION_ID);
        assertEquals("Panel: Data Privacy at Events",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent carries the fragment to open and its arguments; for an event alert
        // the event id is under "z_id".
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EventSectionFragment.class.getName(), intent.getStringExtra("fragment_class"));
        assertEquals(104, intent.getBundleExtra("fragment_args").getLong("z_id"));
    }

    @Test
    public void anEventFinishedRemindsOfItsPendingSurvey() {
        allow("SURVEY_REMIND");
        // Event 101 is the one with the pending survey, so its finish alarm posts the reminder.
        reach(EVENT_FINISHED, 101);
        Notification notification = notification(MyScheduleAlarmService.SURVEY_NOTIFICATION_ID);
        assertEquals("Session feedback - Opening Keynote: The Connected Conference",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LinkFragment.class.getName(), intent.getStringExtra("fragment_class"));
        assertEquals("https://demo.conference-host.example/surveys/1?survey_target_id=1",
                intent.getBundleExtra("fragment_args").getString("link_url"));

        // Clearing first makes the assertNull below prove that event 104's finish posted nothing,
        // instead of finding 101's reminder still there.
        notificationManager().cancelAll();
        reach(EVENT_FINISHED, 104);
        // Event 104 has no pending survey, so no reminder appears even though SURVEY_REMIND is
        // allowed.
        assertNull(notification(MyScheduleAlarmService.SURVEY_NOTIFICATION_ID));
    }

    /**
     * Builds one string per scheduled alarm from its action, data query and trigger time, for
     * example "EVENT_STARTING id=101&current_conference_id=1 1938862800000". It also asserts that
     * each alarm targets MyScheduleAlarmReceiver, so an alarm aimed elsewhere fails the test
     * instead of being counted.
     */
    private List<String> alarms() {
        List<String> alarms = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(MyScheduleAlarmReceiver.class.getName(), intent.getComponent().getClassName());
            // The greedy ".*\\." removes everything up to and including the last dot of the
            // action.
            alarms.add(intent.getAction().replaceFirst(".*\\.", "") + " " + intent.getData().getQuery() + " "
                    + alarm.getTriggerAtMs());
        }
        return alarms;
    }

    // The clock reaches the time of the alarm MyScheduleAlarmHelper set (after the sync of Ada's schedule), and the
    // app settles
    private void reach(String action, long eventId) {
        // Settling first makes sure the alarms set by the sync in setUp exist before they are
        // searched.
        AppHost.settle();
        for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // An alarm matches on its full action and on the "id" query parameter of its data URI;
            // the first match wins.
            if (action.equals(intent.getAction()) && String.valueOf(eventId).equals(intent.getData().getQueryParameter("id"))) {
                // The clock jumps straight to that alarm's trigger time, and settling then lets
                // the app run what that time sets off.
                SystemClock.setCurrentTimeMillis(alarm.getTriggerAtMs());
                AppHost.settle();
                return;
            }
        }
        // Reached only when no scheduled alarm has this action and event id.
        throw new AssertionError("No alarm " + action + " for event " + eventId);
    }

    // the user's notification setting of that type for push deliveries
    private void allow(String notificationType) {
        ContentValues values = new ContentValues();
        values.put("notification_type", notificationType);
        // The row pairs the notification type with the push delivery value and is inserted
        // straight into the account's conference database, bypassing any sync.
        values.put("delivery", "Deliveries::PushNotification");
        ((GalvotorApplication) standIn.app).appComponent.getDatabaseModule().provideGalvotorDatabase(ada.getAccount())
                .getWritableDatabase().insert("notification_settings", null, values);
    }

    private Notification notification(int id) {
        // Returns null when nothing was posted under that id; the assertNull checks rely on this.
        return shadowOf(notificationManager()).getNotification(id);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) standIn.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) standIn.app.getSystemService(Context.ALARM_SERVICE);
    }
}
