package com.galvotor.asynctasks;

import com.galvotor.config.Config;

/**
 * Refreshes the conference's people and the user's contacts: sync type 500.
 */
public class SyncUsersTask extends DataSyncTask {
    public SyncUsersTask(Config config) {
        super(config);
    }

    @Override
    protected Object execute() throws Exception {
        return sync(500);
    }
}
