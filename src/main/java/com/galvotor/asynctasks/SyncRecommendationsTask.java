package com.galvotor.asynctasks;

import com.galvotor.config.Config;

/**
 * Refreshes the user's recommendations, which come with the core data: sync type 1.
 */
public class SyncRecommendationsTask extends DataSyncTask {
    public SyncRecommendationsTask(Config config) {
        super(config);
    }

    @Override
    protected Object execute() throws Exception {
        // Type 1 is also the sync that brings back the taggings written by UpdateUserTagsTask.
        return sync(1);
    }
}
