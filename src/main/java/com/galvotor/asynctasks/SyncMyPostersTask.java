package com.galvotor.asynctasks;

import com.galvotor.config.Config;

/**
 * Refreshes the posters (core data, sync type 1) and the user's actions on them (sync type 1700).
 */
public class SyncMyPostersTask extends DataSyncTask {
    public SyncMyPostersTask(Config config) {
        super(config);
    }

    @Override
    protected Object execute() throws Exception {
        // Both types in one sync; the result is a single count over the two.
        return sync(1, 1700);
    }
}
