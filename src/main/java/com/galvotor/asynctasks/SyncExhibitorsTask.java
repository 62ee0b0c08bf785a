package com.galvotor.asynctasks;

import com.galvotor.config.Config;

/**
 * Refreshes the exhibitors and sponsors, which come with the core data: sync type 1.
 */
public class SyncExhibitorsTask extends DataSyncTask {
    public SyncExhibitorsTask(Config config) {
        super(config);
    }

    @Override
    protected Object execute() throws Exception {
        // Type 1 is the whole core data, so the count covers more than exhibitors.
        return sync(1);
    }
}
