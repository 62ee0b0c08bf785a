package com.galvotor.asynctasks;

import com.galvotor.config.Config;

/**
 * Refreshes the exhibitors and sponsors the user works for: sync type 301.
 */
public class SyncMyExhibitorsTask extends DataSyncTask {
    public SyncMyExhibitorsTask(Config config) {
        super(config);
    }

    @Override
    protected Object execute() throws Exception {
        // The result is the number of rows that sync stored or deleted.
        return sync(301);
    }
}
