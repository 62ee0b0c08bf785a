package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;

import java.util.List;
import java.util.Map;

/**
 * Replaces the signed-in user's tags of each purpose given ("describes", "desires" -> tag ids) on the server
 * (PUT users/me/tags). The taggings come back with the next sync of type 1 (SyncRecommendationsTask).
 */
public class UpdateUserTagsTask extends DataSyncTask {
    private final Map<String, List<Long>> mTagIdsByPurpose;

    public UpdateUserTagsTask(Config config, Map<String, List<Long>> tagIdsByPurpose) {
        super(config);
        mTagIdsByPurpose = tagIdsByPurpose;
    }

    @Override
    protected Object execute() throws Exception {
        // The map is sent as given and the response body is returned as is. Nothing is written to
        // the local database here.
        return ResponseUtils.body(Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService()
                .updateMyTags(mTagIdsByPurpose));
    }
}
