/*
 * Lists users in discover mode, switching on whether recommendation account tags exist.
 * Recommendation mode uses recommended rows with a weighted projection, recommendation filter and
 * options, and refresh through a recommendations sync. The other mode matches rows against the
 * current user's tag ids. The URI always carries query_type 2, and whether section headers show
 * depends on the chosen sort index.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.asynctasks.SyncRecommendationsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.options.Options;
import com.galvotor.options.RecommendedUserOptions;
import com.galvotor.options.UserOptions;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverUserListFragment extends BaseUserListFragment
{
    @Override
    public boolean isRefreshable()
    {
        // Refresh is offered only when recommendation tags exist.
        return AccountTag.recommendationTagsExist(getConfig().getDbHelper());
    }

    @Override
    public void refreshData()
    {
        runDataSyncTask(new SyncRecommendationsTask(getConfig()));
    }

    @Override
    public String getScreenName()
    {
        return "/tag/match?item_key_id=1";
    }

    @Override
    public Uri getBaseUri()
    {
        Map<String, Object> params = new HashMap<String, Object>();

        // Unlike the exhibitor and sponsor lists, this list reads the tag ids only in the
        // tag-matching branch, so recommendation mode skips that lookup.
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
        {
            params.put("recommended", true);
        }
        else
        {
            String catIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());
            params.put("discover", true);
            params.put("current_user_tag_ids", catIds);
        }

        // query_type 2 is sent in both modes, and no full_query flag is set for users.
        params.put("query_type", 2);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("users"), params);
    }

    @Override
    public FilterFragment getFilterFragment()
    {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
        {
            return new RecommendedUserFilterFragment();
        }
        else
        {
            return new UserFilterFragment();
        }
    }

    @Override
    public Options initOptions()
    {
        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
        {
            return new RecommendedUserOptions(getConfig());
        }
        else
        {
            return new UserOptions(getConfig());
        }
    }

    @Override
    public String[] getProjection()
    {
        final String[] projection;

        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
        {
            projection = UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION_WITH_WEIGHT;
        }
        else
        {
            projection = UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION;
        }

        return projection;
    }

    @Override
    public boolean canShowSectionHeaders()
    {
        int sortOptionIndex = getOptions().getSortIndex();
        boolean showSectionHeaders;

        // Headers are hidden for sort index 3, for sort index 6, and for an index equal to the
        // size of User.RECOMMENDATION_SORT_OPTIONS, which is one past that list's last position.
        // Example: index 0 shows headers and index 3 hides them.
        if (sortOptionIndex != 3 &&
            sortOptionIndex != 6 &&
            sortOptionIndex != User.RECOMMENDATION_SORT_OPTIONS.size())
        {
            showSectionHeaders = true;
        }
        else
        {
            showSectionHeaders = false;
        }

        return showSectionHeaders;
    }
}
