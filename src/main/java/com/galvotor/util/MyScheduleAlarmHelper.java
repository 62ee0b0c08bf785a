/*
 * Reads the user's schedule events from the local database and registers a wake-up alarm with
 * AlarmManager for each future start and finish time. scheduleAllAlarms walks the query cursor and
 * parses each time in the conference's time zone through DateUtils. schedule then builds a
 * broadcast to MyScheduleAlarmReceiver whose data Uri carries the event id and the current
 * conference id. mConfig.getConference() must be non-null whenever the query returns rows, because
 * its time zone is read for each row.
 */
package com.galvotor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.receivers.MyScheduleAlarmReceiver;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Sets an alarm at the start and one at the finish of each of my events (my schedule: events query_type 7) of the
 * config's conference. The alarms reach MyScheduleAlarmReceiver, which hands them to MyScheduleAlarmService.
 */
public class MyScheduleAlarmHelper {
    private static final String TAG = "MyScheduleAlarmHelper";

    /**
     * The action tells the receiver whether the event is starting or finished, and it is part of
     * the intent's identity, so the start and finish alarms of one event don't replace each other.
     */
    public static final String ACTION_EVENT_STARTING = "com.clubhouse.events.action.EVENT_STARTING";
    public static final String ACTION_EVENT_FINISHED = "com.clubhouse.events.action.EVENT_FINISHED";

    private static final Uri EVENT_ALARM_URI = Uri.parse("content://com.clubhouse.events.contentproviders.ConferenceProvider/events");

    private final Config mConfig;

    public MyScheduleAlarmHelper(Config config) {
        mConfig = config;
    }

    // Times already past get no alarm; an alarm set again for the same event and action replaces the earlier one
    public void scheduleAllAlarms() {
        ConferenceDto conference = mConfig.getConference();
        Map<String, Object> params = new HashMap<>();
        params.put("query_type", 7);
        long now = System.currentTimeMillis();
        // The finally block closes the cursor even when parsing or scheduling throws.
        Cursor cursor = mConfig.getDbHelper().query("events", EventQueryBuilder.SESSIONS_PROJECTION, params);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                String start = cursor.getString(cursor.getColumnIndexOrThrow("start"));
                String finish = cursor.getString(cursor.getColumnIndexOrThrow("finish"));
                schedule(ACTION_EVENT_STARTING, eventId, DateUtils.parseXmlTime(start, conference.getTimezone()), now);
                schedule(ACTION_EVENT_FINISHED, eventId, DateUtils.parseXmlTime(finish, conference.getTimezone()), now);
            }
        } finally {
            cursor.close();
        }
    }

    private void schedule(String action, long eventId, Date time, long now) {
        // A missing or unparseable time sets no alarm, and neither does a time at or before now;
        // now is taken once per scheduleAllAlarms call.
        if (time == null || time.getTime() <= now) {
            return;
        }

        Context context = mConfig.getContext();
        // Every PendingIntent uses request code 0, so the event id and conference id in the data
        // Uri are what keep each event's intent distinct.
        Uri data = EVENT_ALARM_URI.buildUpon()
                .appendQueryParameter("id", String.valueOf(eventId))
                .appendQueryParameter("current_conference_id", String.valueOf(mConfig.getConferenceId()))
                .build();
        Intent intent = new Intent(action, data, context, MyScheduleAlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses an equal PendingIntent, and AlarmManager.set with an equal
        // PendingIntent cancels its earlier alarm; that is how the replacement noted above
        // happens.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; on newer Android versions
        // set() is inexact, so an alarm may fire late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTime(), pendingIntent);
        Log.v(TAG, "Alarm " + action + " at " + time + ": " + data);
    }
}
