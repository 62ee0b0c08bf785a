package com.galvotor.asynctasks;

import com.galvotor.config.Config;

/**
 * Refreshes the events (and meetings with their participants): sync type 800.
 */
public class SyncEventsTask extends DataSyncTask {
    public SyncEventsTask(Config config) {
        super(config);
    }

    @Override
    protected Object execute() throws Exception {
        // The result is the number of rows that sync stored or deleted.
        return sync(800);
    }
}
