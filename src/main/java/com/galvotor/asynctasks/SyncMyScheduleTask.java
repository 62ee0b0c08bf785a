package com.galvotor.asynctasks;

import com.galvotor.config.Config;

/**
 * Refreshes my schedule: the user's RSVPs (sync type 400) and the events and meetings (sync type 800).
 */
public class SyncMyScheduleTask extends DataSyncTask {
    public SyncMyScheduleTask(Config config) {
        super(config);
    }

    @Override
    protected Object execute() throws Exception {
        // Both types in one sync; the result is a single count over the two.
        return sync(400, 800);
    }
}
