/*
 * Shows a non-refreshable grid of sponsors read from the exhibitors table. The query sets the
 * sponsor, discover and full_query flags and uses the current user's tag ids for matching.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.User;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverSponsorGridFragment extends BaseSponsorGridFragment
{
    @Override
    public boolean isRefreshable()
    {
        return false;
    }

    @Override
    public Uri getBaseUri()
    {
        String catIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("discover", true);
        params.put("sponsor", true);
        params.put("current_user_tag_ids", catIds);
        params.put("full_query", true);

        // Sponsors share the exhibitors table; the sponsor flag, not the table, separates them
        // from the exhibitor grids.
        return UriUtils.appendParameters(ConferenceProvider.tableUri("exhibitors"),
                params);
    }

    @Override
    public String getScreenName()
    {
        return "/tag/match?item_key_id=11";
    }
}
