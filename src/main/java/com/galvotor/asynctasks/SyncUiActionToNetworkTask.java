package com.galvotor.asynctasks;

import android.content.ContentValues;

import com.galvotor.api.Galvotor;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.uiactions.UiAction;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a queued action (UiAction.queue) to the server (POST actions). Once the server has it, the action leaves the
 * local queue; when it is refused, its queue row is marked failed with the server's error.
 * The result is the server's row of the action.
 */
public class SyncUiActionToNetworkTask extends DataSyncTask {
    private final UiAction mAction;
    private final long mQueueId;

    public SyncUiActionToNetworkTask(Config config, UiAction action, long queueId) {
        super(config);
        mAction = action;
        mQueueId = queueId;
    }

    @Override
    protected Object execute() throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("action_type", mAction.getActionType());
        body.put("from_id", mConfig.getUserId());
        // from_type_id is always 2 here. The sender id comes from the signed-in user and may be
        // null when no user is stored.
        body.put("from_type_id", 2);
        body.put("target_id", mAction.getTargetId());
        body.put("target_type_id", mAction.getTargetTypeId());

        DbHelper db = mConfig.getDbHelper();
        // The queue row id is bound as a string argument to the "id = ?" clause, for both the
        // delete and the update.
        String[] queueId = {String.valueOf(mQueueId)};
        try {
            JsonObject row = ResponseUtils.body(Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService()
                    .createAction(body));
            // The row leaves the queue only after the server has answered. If this delete throws,
            // the catch below marks the row failed instead.
            db.getWritableDatabase().delete("actions", "id = ?", queueId);

            return row;
        } catch (Exception e) {
            ContentValues failed = new ContentValues();
            failed.put("state", UiAction.STATE_FAILED);
            // Some exceptions have no message. toString() still gives at least the class name, so
            // the error column is never null.
            failed.put("error", e.getMessage() != null ? e.getMessage() : e.toString());
            failed.put("updated_at", System.currentTimeMillis());
            db.getWritableDatabase().update("actions", failed, "id = ?", queueId);
            // The exception is rethrown after the row is marked, so the caller still sees the
            // failure.
            throw e;
        } finally {
            // This runs on success and on failure, so observers of both tables are notified either
            // way.
            db.notifyChange("actions");
            db.notifyChange("posters");
        }
    }
}
