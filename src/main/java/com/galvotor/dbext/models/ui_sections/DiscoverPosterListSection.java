/*
 * Builds the discover list of posters for the signed-in user through an Android loader. Anonymous
 * users get an empty item list at once. For everyone else loadData restarts the loader under this
 * section's id, and the loader manager then calls onCreateLoader and onLoadFinished on this
 * object. The query goes to the provider's posters table, with discover, limit, order and the
 * user's tag ids as URI parameters. All returned rows end up in one list item.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Poster;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.PosterQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.DiscoverPosterListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverPosterListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public void loadData(LoaderManager loaderManager) {
        // The anonymous check comes before the loader, so the tag id lookup is skipped for users
        // without an account.
        if (getConfig().isAnonymousUser()) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // Restarting rather than initialising the loader makes every loadData call fetch fresh
            // rows.
            loaderManager.restartLoader(R.id.section_item_discover_poster_list, null, this);
        }
    }

    @Override
    public String getIconString() {
        return Action.getIconString("DISCOVER_POSTERS_VIEW");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The tag ids are read on each loader creation, so a change to the user's tags shows on
        // the next load.
        String tagIds = User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());

        Map<String, Object> queryParameters = new HashMap<>();
        queryParameters.put("full_query", true);
        queryParameters.put("limit", getCount());
        // Posters use their own SORT_OPTIONS list, and its first entry is the order used here.
        queryParameters.put("order", Poster.SORT_OPTIONS.get(0));
        queryParameters.put("discover", true);
        queryParameters.put("current_user_tag_ids", tagIds);

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("posters"));
        uri = UriUtils.appendParameters(uri, queryParameters);

        // Only the projection is passed directly; every filter rides on the URI.
        return new CursorLoader(getConfig().getContext(), uri, PosterQueryBuilder.LIST_PROJECTION, null, null,
                                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // With no cursor or no rows the section is given an empty list.
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // Every row becomes a Poster, and all of them share one item; for example eight rows
            // give one item with eight posters.
            List<Poster> posters = Poster.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
            UiSectionItem item = new DiscoverPosterListSectionItem(this, posters);
            List<UiSectionItem> items = new ArrayList<>();
            items.add(item);
            setItems(items);
        }
    }

    /**
     * The loader reset does not touch the items already set.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

}
