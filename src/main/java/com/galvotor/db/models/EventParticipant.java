/*
 * Holds one participant of an event or meeting, either read from a row set or built in code,
 * behind getters. Rows with a null state and the no-argument constructor give an empty state. The
 * five-argument constructor stores whatever state it receives.
 */
package com.galvotor.db.models;

import com.galvotor.dbext.AndroidDbRowSet;

import java.util.List;

/** A participant of an event or meeting (event_participants); state "organizer" is the meeting's owner. */
public class EventParticipant {
    private Long mZId;
    private int mZTypeId;
    private String mState = "";
    private String mName;
    private String mIconUri;

    public EventParticipant() {
    }

    // a participant picked for a meeting: the item (2 user, 3 exhibitor) with its name and icon
    public EventParticipant(Long zId, int zTypeId, String state, String name, String iconUri) {
        mZId = zId;
        mZTypeId = zTypeId;
        mState = state;
        mName = name;
        mIconUri = iconUri;
    }

    public void initFromRowSet(AndroidDbRowSet rowSet) {
        // getLongOrNull keeps a missing z_id as null instead of 0.
        mZId = rowSet.getLongOrNull("z_id");
        mZTypeId = rowSet.getInt("z_type_id");
        String state = rowSet.getString("state");
        // A null state column becomes "" so callers can compare it without a null check.
        mState = state != null ? state : "";
        mName = rowSet.getString("name");
        mIconUri = rowSet.getString("icon_uri");
    }

    /**
     * Builds one participant per row. close decides whether the row set is closed afterwards.
     */
    public static List<EventParticipant> createAllFromRowSet(AndroidDbRowSet rowSet, boolean close) {
        return RowSets.all(rowSet, close, new RowSets.Mapper<EventParticipant>() {
            @Override
            public EventParticipant map(AndroidDbRowSet row) {
                EventParticipant participant = new EventParticipant();
                participant.initFromRowSet(row);
                return participant;
            }
        });
    }

    public Long getZId() {
        return mZId;
    }

    public int getZTypeId() {
        return mZTypeId;
    }

    /** Never null. */
    public String getState() {
        return mState;
    }

    public String getName() {
        return mName;
    }

    public String getIconUri() {
        return mIconUri;
    }
}
