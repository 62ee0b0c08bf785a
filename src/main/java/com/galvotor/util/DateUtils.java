/*
 * Parses ISO-8601-like timestamps into Dates and formats them as full dates, both in a named time
 * zone or in the device default when the zone is null. getLongDateFromXmlTime goes through
 * parseXmlTime, so a null or unparseable time yields null from both.
 */
package com.galvotor.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final String TAG = "DateUtils";

    /**
     * The long date (e.g. "Wednesday, May 1, 2024") of an ISO-8601 time, in the conference's time zone.
     */
    public static String getLongDateFromXmlTime(String xmlTime, String timezone) {
        Date date = parseXmlTime(xmlTime, timezone);
        if (date == null) {
            return null;
        }

        DateFormat format = DateFormat.getDateInstance(DateFormat.FULL);
        format.setTimeZone(getTimeZone(timezone));
        return format.format(date);
    }

    /**
     * Parses "2024-05-01T09:00:00Z", "...+02:00", "...-0400", with or without fractional seconds;
     * a time without an offset is taken in the given time zone.
     */
    public static Date parseXmlTime(String xmlTime, String timezone) {
        if (xmlTime == null) {
            return null;
        }

        // Turns a space separator into 'T' and drops the first run of fractional seconds, e.g.
        // "09:00:00.123+02:00" becomes "09:00:00+02:00".
        String time = xmlTime.trim().replace(' ', 'T').replaceFirst("\\.\\d+", "");
        if (time.endsWith("Z")) {
            time = time.substring(0, time.length() - 1) + "+0000";
        } else {
            // SimpleDateFormat's Z reads "+0200" but not "+02:00", so the colon of a trailing
            // offset is removed; "Z" became "+0000" above for the same reason.
            time = time.replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        }

        // Any text past the 19 characters of yyyy-MM-ddTHH:mm:ss is taken as an offset; with none,
        // the zone set below decides, e.g. 09:00:00 in Europe/Paris in summer is 07:00 UTC.
        String pattern = time.length() > 19 ? "yyyy-MM-dd'T'HH:mm:ssZ" : "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
        parser.setTimeZone(getTimeZone(timezone));
        try {
            return parser.parse(time);
        } catch (ParseException e) {
            Log.e(TAG, "Unparseable time " + xmlTime, e);
            return null;
        }
    }

    private static TimeZone getTimeZone(String timezone) {
        // TimeZone.getTimeZone returns GMT for an unknown id, so a misspelt zone parses and
        // formats as UTC.
        return timezone != null ? TimeZone.getTimeZone(timezone) : TimeZone.getDefault();
    }
}
