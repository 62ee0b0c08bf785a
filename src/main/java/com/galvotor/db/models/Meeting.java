package com.galvotor.db.models;

import com.galvotor.db.DbHelper;

/** The user's meetings live in events (negative id, is_meeting = 1) with their event_participants. */
public class Meeting {

    /** Removes a meeting the server cancelled, and its participants. */
    public static void cancel(DbHelper db, long meetingId) {
        String[] args = {String.valueOf(meetingId)};
        // The participants go first, using the same id argument as the event.
        db.getWritableDatabase().delete("event_participants", "event_id = ?", args);
        // is_meeting = 1 keeps a session that has the same id untouched.
        db.getWritableDatabase().delete("events", "id = ? AND is_meeting = 1", args);
        // Only observers of events are told about the change. The deletion from event_participants
        // sends no notification of its own.
        db.notifyChange("events");
    }

    public static boolean exists(DbHelper db, long meetingId) {
        Event event = Event.findById(db, meetingId);
        // A session that has this id is not counted as a meeting.
        return event != null && event.isMeeting == 1;
    }
}
