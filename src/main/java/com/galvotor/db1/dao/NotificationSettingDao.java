/*
 * Treats notification_settings as a set of (notification type, delivery) pairs: a row means the
 * pair is enabled and no row means it is disabled. setEnabled keeps this by deleting the pair's
 * rows before it inserts one.
 */
package com.galvotor.db1.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvotor.db1.entity.NotificationSetting;

public class NotificationSettingDao {
    private final SQLiteOpenHelper mDb;

    public NotificationSettingDao(SQLiteOpenHelper db) {
        mDb = db;
    }

    // the user's setting for that notification type and delivery (e.g. "Deliveries::PushNotification"), or null
    public NotificationSetting findByNotificationTypeAndDelivery(String notificationType, String delivery) {
        try (Cursor c = mDb.getReadableDatabase().rawQuery("SELECT id, notification_type, delivery FROM "
                + "notification_settings WHERE notification_type = ? AND delivery = ?", new String[]{notificationType, delivery})) {
            // Only the first row is read; rows written through setEnabled are unique per pair
            // because it deletes before inserting.
            return c.moveToFirst() ? new NotificationSetting(c.getLong(0), c.getString(1), c.getString(2)) : null;
        }
    }

    // keeps (enabled) or removes the user's setting for that notification type and delivery
    public void setEnabled(String notificationType, String delivery, boolean enabled) {
        String[] args = {notificationType, delivery};
        // Deleting first makes enabling twice leave a single row, and disabling a pair that has no
        // row changes nothing.
        mDb.getWritableDatabase().delete("notification_settings", "notification_type = ? AND delivery = ?", args);
        if (enabled) {
            // The id is left out, so SQLite assigns the next rowid.
            mDb.getWritableDatabase().execSQL("INSERT INTO notification_settings (notification_type, delivery) VALUES (?, ?)", args);
        }
    }
}
