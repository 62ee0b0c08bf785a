/*
 * Sends an accept or reject decision for one recommendation to the server, writes the returned row
 * into the conference database through ConferenceSync.store, and then reads that row back by id.
 * The network call, the store and the query run one after another in execute, and an exception
 * from any of them propagates to the caller. The result is therefore the row as stored, not the
 * raw response.
 */
package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Recommendation;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.syncadapters.ConferenceSync;

import java.util.Collections;
import java.util.List;

/**
 * Accepts or rejects a recommendation (PUT recommendations/{id}) and stores the server's row.
 * The result is the Recommendation as the conference database now holds it.
 */
public class UpdateRecommendationTask extends DataSyncTask {
    private final long mRecommendationId;
    private final boolean mReject;

    public UpdateRecommendationTask(Config config, long recommendationId, boolean reject) {
        super(config);
        mRecommendationId = recommendationId;
        mReject = reject;
    }

    @Override
    protected Object execute() throws Exception {
        // With mReject false the recommendation is accepted; the chosen word is sent as the only
        // field, current_state.
        String state = mReject ? "rejected" : "accepted";
        new ConferenceSync(mConfig).store("recommendations", ResponseUtils.body(
                Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService()
                        .updateRecommendation(mRecommendationId, Collections.singletonMap("current_state", state))));

        // Queried by id with Recommendation.PROJECTION after the store, so what the response put
        // into the table is what the caller sees.
        List<Recommendation> recommendations = Recommendation.createAllFromRowSet(new AndroidDbRowSet(
                mConfig.getDbHelper().query("recommendations", Recommendation.PROJECTION,
                        Collections.<String, Object>singletonMap("id", mRecommendationId))), true);
        // An exception is thrown instead of returning null when no row carries that id after the
        // store.
        if (recommendations.isEmpty()) {
            throw new IllegalStateException("No recommendation " + mRecommendationId);
        }

        // Any further rows matching the id are ignored.
        return recommendations.get(0);
    }
}
