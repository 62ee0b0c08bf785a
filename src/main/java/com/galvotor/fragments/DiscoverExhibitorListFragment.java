/*
 * Turns the plain exhibitor list into a discover list that switches as a whole on whether
 * recommendation account tags exist. The URI, refresh, options, filter fragment and projection
 * each pick either the recommendation variant or the tag-matching variant. Each method calls
 * recommendationTagsExist on its own, so they agree only while its answer stays the same between
 * calls. getSectionType is inherited from ExhibitorListFragment.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncRecommendationsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.options.ExhibitorOptions;
import com.galvotor.options.Options;
import com.galvotor.options.RecommendedExhibitorOptions;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverExhibitorListFragment extends ExhibitorListFragment
{
    @Override
    public Uri getBaseUri()
    {
        String catIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("exhibitor", true);
        params.put("full_query", true);

        // With recommendations, rows come from the recommended query; otherwise they are matched
        // against the current user's tag ids, which are computed in both cases.
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
        {
            params.put("recommended", true);
        }
        else
        {
            params.put("discover", true);
            params.put("current_user_tag_ids", catIds);
        }

        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"), params);
    }

    @Override
    public boolean isRefreshable()
    {
        // Pull to refresh is offered only in recommendation mode. There, refreshData replaces the
        // inherited exhibitor sync with a recommendations sync.
        return AccountTag.recommendationTagsExist(getConfig().getDbHelper());
    }

    @Override
    public void refreshData()
    {
        runDataSyncTask(new SyncRecommendationsTask(getConfig()));
    }

    @Override
    public Options initOptions()
    {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
        {
            return new RecommendedExhibitorOptions(getConfig());
        }
        else
        {
            return new ExhibitorOptions(getConfig());
        }
    }

    @Override
    public FilterFragment getFilterFragment()
    {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
        {
            return new RecommendedExhibitorFilterFragment();
        }
        else
        {
            return new ExhibitorFilterFragment();
        }
    }

    @Override
    public String[] getProjection()
    {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
        {
            // The weighted projection goes with the recommended URI built in getBaseUri.
            return ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION_WITH_WEIGHT;
        }
        else
        {
            return ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION;
        }
    }

    @Override
    public String getScreenName()
    {
        return "/tag/match?item_key_id=11";
    }
}
