package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.syncadapters.ConferenceSync;
import com.galvotor.util.Log;

/**
 * A piece of work against the API and the conference database, run off the main thread by SyncTaskRetainedFragment
 * (run()), which hands the Result to the fragment.
 */
public abstract class DataSyncTask {
    private static final String TAG = "DataSyncTask";

    protected final Config mConfig;

    public DataSyncTask(Config config) {
        mConfig = config;
    }

    /**
     * Does the work on the calling thread. Success carries the task's result; failure the error message.
     */
    public Result run() {
        try {
            // Success wraps whatever execute returns, null included.
            return new Result(true, execute());
        } catch (Exception e) {
            Log.e(TAG, getClass().getSimpleName() + " failed", e);
            // Some exceptions carry no message. toString() then gives at least the class name, so
            // a failure's result is never null.
            return new Result(false, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    /**
     * Runs on run()'s thread. Any exception it throws becomes a failed Result, not a crash.
     */
    protected abstract Object execute() throws Exception;

    // Syncs those types of the config's conference; the number of rows stored or deleted
    protected Integer sync(int... types) throws Exception {
        return new ConferenceSync(mConfig).sync(types);
    }

    public static class Result {
        private final boolean mSuccess;
        private final Object mResult;

        public Result(boolean success, Object result) {
            mSuccess = success;
            mResult = result;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        // the task's result on success; the error message (a String) on failure
        public Object getResult() {
            return mResult;
        }
    }
}
