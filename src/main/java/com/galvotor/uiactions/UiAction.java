package com.galvotor.uiactions;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.db.querybuilders.ActionQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.HashMap;
import java.util.Map;

/**
 * An action the user may take on an item, offered in a dialog (UiActionListDialogFragment): e.g. POSTER_ADD on a poster.
 * It is disabled when the server turned its type off, and pending while a row of the actions queue about the same
 * target is not synced yet (state 1) or failed (other states; the row's error says why).
 */
public class UiAction {
    public static final String POSTER_ADD = "POSTER_ADD";
    public static final String POSTER_REMOVE = "POSTER_REMOVE";

    public static final int STATE_PENDING = 1;
    public static final int STATE_FAILED = 2;

    private final String mActionType;
    private final String mDisplayValue;
    private final long mTargetId;
    private final int mTargetTypeId;
    private final boolean mDisabled;
    private final String mPendingText;

    /**
     * The action on that target, disabled and pending as the config and the actions queue of its database say.
     */
    public UiAction(Config config, String actionType, String displayValue, long targetId, int targetTypeId) {
        mActionType = actionType;
        mDisplayValue = displayValue;
        mTargetId = targetId;
        mTargetTypeId = targetTypeId;
        // Disabled and pending state are read once, at construction. Changes to the config or the
        // queue show only in a new UiAction.
        mDisabled = !config.isActionTypeEnabled(actionType);
        mPendingText = findPendingText(config, targetId, targetTypeId);
    }

    // the text of the latest queued action about the target: its error, or "waiting to sync"; null when none is queued
    private static String findPendingText(Config config, long targetId, int targetTypeId) {
        Map<String, Object> params = new HashMap<>();
        // Rows match only when both the target id and the target type match.
        params.put("target_id", targetId);
        params.put("target_type_id", targetTypeId);

        AndroidDbRowSet rowSet = new AndroidDbRowSet(
                config.getDbHelper().query("actions", ActionQueryBuilder.ACTIONS_PROJECTION, params));
        try {
            // latest first; a row without a state is an action the server has done
            while (rowSet.moveToNext()) {
                // The first row with a state decides; rows below it are never read.
                if (rowSet.getString("state") != null) {
                    String error = rowSet.getString("error");
                    // Pending rows, and failed rows with an empty error, show the generic "waiting
                    // to sync" text.
                    if (rowSet.getInt("state") == STATE_PENDING || TextUtils.isEmpty(error)) {
                        return config.t(R.string.actions_sync_pending);
                    }
                    return error;
                }
            }
            return null;
        } finally {
            rowSet.close();
        }
    }

    public String getActionType() {
        return mActionType;
    }

    public long getTargetId() {
        return mTargetId;
    }

    public int getTargetTypeId() {
        return mTargetTypeId;
    }

    public boolean isPending() {
        return mPendingText != null;
    }

    public boolean isDisabled() {
        return mDisabled;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public String getPendingText() {
        return mPendingText;
    }

    /**
     * Puts the action into the actions queue of the database as pending (a local row, negative id, so no
     * server id is taken); returns the row's id.
     */
    public long queue(Config config) {
        DbHelper db = config.getDbHelper();
        SQLiteDatabase sqlite = db.getWritableDatabase();
        long id;
        // The new id is one below the smallest id and never above -1. An empty table gives -1, ids
        // {5, -3} give -4, and ids {5} give -1.
        Cursor cursor = sqlite.rawQuery("SELECT MIN(IFNULL(MIN(id), 0), 0) - 1 FROM actions", null);
        try {
            // An aggregate query always returns exactly one row, so moveToFirst finds it.
            cursor.moveToFirst();
            id = cursor.getLong(0);
        } finally {
            cursor.close();
        }

        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("action_type", mActionType);
        values.put("from_id", config.getUserId());
        values.put("from_type_id", 2);
        values.put("target_id", mTargetId);
        values.put("target_type_id", mTargetTypeId);
        // A queued row starts pending, so findPendingText reports it for this target.
        values.put("state", STATE_PENDING);
        // updated_at is in epoch milliseconds.
        values.put("updated_at", System.currentTimeMillis());
        sqlite.insertOrThrow("actions", null, values);
        // Observers of "actions" reload only after this notification.
        db.notifyChange("actions");

        return id;
    }
}
