/*
 * Wraps the session manager's logout in an AsyncTask. doInBackground turns any exception into
 * false, and onPostExecute chooses the handler callback from that flag.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.interfaces.LogoutCallbackHandler;
import com.galvotor.services.NotificationSyncService;
import com.galvotor.util.Log;

/**
 * Signs the user out off the main thread, then tells the handler on the main thread.
 */
public class LogoutTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "LogoutTask";

    private final LogoutCallbackHandler mHandler;
    private final boolean mIsWarned;

    public LogoutTask(LogoutCallbackHandler handler, boolean isWarned) {
        mHandler = handler;
        mIsWarned = isWarned;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The isWarned flag from the constructor and the notification sync service class go
            // straight to the session manager's logout.
            mHandler.sessionManager().logout(mIsWarned, NotificationSyncService.class);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Logout failed", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // onPostExecute runs on the main thread, so the handler may touch the UI. A failure has
        // already been logged by then.
        if (success) {
            mHandler.onLogoutSuccess();
        } else {
            mHandler.onLogoutFailure();
        }
    }
}
