/*
 * execute() first looks up the app's calendar by the conference database name, then either deletes
 * it or rebuilds its events from scratch. A rebuild wipes every event of that calendar and inserts
 * one per schedule row read from the local database. findCalendar, createCalendar and every write
 * use the local account type and the app's account name, and the writes carry the sync-adapter
 * parameters. parseTime turns the rows' ISO-8601 text into the epoch milliseconds the calendar
 * provider stores.
 */
package com.galvotor.asynctasks;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import com.galvotor.config.Config;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.db1.GalvotorAccountManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Copies my schedule (events query_type 7) into a device calendar of the app's own, one per conference database,
 * when AndroidCalendarHelper.isSyncable(); otherwise removes that calendar with its events.
 * The result is the number of events copied.
 */
public class SyncCalendarTask extends DataSyncTask {
    /**
     * The account type string doubles as the calendar's account name. findCalendar, createCalendar
     * and asSyncAdapter must all use this same value to find the same calendar.
     */
    private static final String ACCOUNT_NAME = GalvotorAccountManager.ACCOUNT_TYPE;

    public SyncCalendarTask(Config config) {
        super(config);
    }

    @Override
    protected Object execute() throws Exception {
        ContentResolver resolver = mConfig.getContentResolver();
        String calendarName = mConfig.getDbName();
        // The calendar's NAME is the database name, so each conference database gets its own
        // calendar; null means none exists yet.
        Long calendarId = findCalendar(resolver, calendarName);

        if (!mConfig.getCalendarHelper().isSyncable()) {
            if (calendarId != null) {
                resolver.delete(asSyncAdapter(Calendars.CONTENT_URI), Calendars._ID + " = ?",
                        new String[]{String.valueOf(calendarId)});
            }
            return 0;
        }

        // Times without an offset are read in the conference's timezone, or in the device's when
        // the conference has none. The calendar and every event get the same zone.
        String timezone = mConfig.getConference().getTimezone() != null
                ? mConfig.getConference().getTimezone() : TimeZone.getDefault().getID();
        if (calendarId == null) {
            calendarId = createCalendar(resolver, calendarName, timezone);
        }
        // All earlier events are deleted first, so each run mirrors the current schedule and rows
        // dropped from it disappear. Without this step every run would duplicate the events.
        resolver.delete(asSyncAdapter(Events.CONTENT_URI), Events.CALENDAR_ID + " = ?",
                new String[]{String.valueOf(calendarId)});

        int count = 0;
        Cursor cursor = mConfig.getDbHelper().query("events", EventQueryBuilder.SESSIONS_PROJECTION,
                Collections.<String, Object>singletonMap("query_type", 7));
        try {
            while (cursor.moveToNext()) {
                String start = cursor.getString(cursor.getColumnIndex("start"));
                String finish = cursor.getString(cursor.getColumnIndex("finish"));
                // Rows without a start cannot be placed and are skipped, and they are not counted.
                // A missing finish gives a zero-length event at the start time.
                if (start == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(Events.CALENDAR_ID, calendarId);
                values.put(Events.TITLE, cursor.getString(cursor.getColumnIndex("title")));
                values.put(Events.DTSTART, parseTime(start, timezone));
                values.put(Events.DTEND, parseTime(finish != null ? finish : start, timezone));
                values.put(Events.EVENT_TIMEZONE, timezone);
                resolver.insert(asSyncAdapter(Events.CONTENT_URI), values);
                count++;
            }
        } finally {
            cursor.close();
        }

        return count;
    }

    private static Long findCalendar(ContentResolver resolver, String name) {
        Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID},
                Calendars.ACCOUNT_TYPE + " = ? AND " + Calendars.ACCOUNT_NAME + " = ? AND " + Calendars.NAME + " = ?",
                new String[]{CalendarContract.ACCOUNT_TYPE_LOCAL, ACCOUNT_NAME, name}, null);
        // The resolver answers null when no calendar provider is available. That makes the task
        // fail with this message instead of handing back a null id.
        if (cursor == null) {
            throw new IllegalStateException("No calendar on this device");
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    private long createCalendar(ContentResolver resolver, String name, String timezone) {
        ContentValues values = new ContentValues();
        values.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.NAME, name);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, mConfig.getConference().getName());
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(Calendars.CALENDAR_TIME_ZONE, timezone);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.SYNC_EVENTS, 1);
        // A null URI means the provider refused the insert; otherwise the new calendar's id is the
        // URI's last segment.
        Uri uri = resolver.insert(asSyncAdapter(Calendars.CONTENT_URI), values);
        if (uri == null) {
            throw new IllegalStateException("Could not add a calendar");
        }

        return ContentUris.parseId(uri);
    }

    // the app writes its calendar as the calendar's sync adapter
    private static Uri asSyncAdapter(Uri uri) {
        // The local account type's calendars can be created only by a caller marked as sync
        // adapter with matching account name and type. The same parameters make the deletes remove
        // rows outright instead of only marking them deleted.
        return uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
    }

    // Epoch ms of an ISO-8601 time ("2031-06-10T09:00:00-04:00", "...Z"); one without an offset is in the timezone
    private static long parseTime(String time, String timezone) throws ParseException {
        // Normalises to SimpleDateFormat's Z form: fractional seconds are dropped, Z becomes +0000
        // and a colon offset loses its colon. For example, "2031-06-10T09:00:00.500-04:00" becomes
        // "2031-06-10T09:00:00-0400".
        String iso = time.trim().replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000")
                .replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        // The text without offset is 19 characters long ("2031-06-10T09:00:00"), so only longer
        // text carries one: with -0400 it is 24 characters and uses the Z pattern.
        SimpleDateFormat format = new SimpleDateFormat(iso.length() > 19 ? "yyyy-MM-dd'T'HH:mm:ssZ" : "yyyy-MM-dd'T'HH:mm:ss",
                Locale.US);
        // This zone applies only to text without an offset; a parsed Z offset overrides it.
        format.setTimeZone(TimeZone.getTimeZone(timezone));

        return format.parse(iso).getTime();
    }
}
