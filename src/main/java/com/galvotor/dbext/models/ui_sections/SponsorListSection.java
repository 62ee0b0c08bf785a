/*
 * Loads the full sponsor list from the exhibitors table through an Android loader, without any
 * personal filter. loadData restarts the loader for every user, and the loader manager then calls
 * onCreateLoader and onLoadFinished on this object. The query carries the sponsor flag, order and
 * limit as URI parameters. onLoadFinished wraps all rows in one item, and a loader reset clears
 * the items again.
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
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.SponsorListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SponsorListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public void loadData(LoaderManager loaderManager) {
        // There is no anonymous check here, so this list loads for every user.
        loaderManager.restartLoader(R.id.section_item_sponsor_list, null, this);
    }

    @Override
    public String getIconString() {
        return Action.getIconString("SPONSORS_VIEW");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Map<String, Object> queryParameters = new HashMap<>();
        queryParameters.put("full_query", true);
        queryParameters.put("sponsor", true);
        // Sponsors use the first SPONSOR_SORT_OPTIONS entry as their order.
        queryParameters.put("order", Exhibitor.SPONSOR_SORT_OPTIONS.get(0));
        // The limit comes from the section's count, so at most that many sponsor rows come back.
        queryParameters.put("limit", getCount());

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("exhibitors"));
        uri = UriUtils.appendParameters(uri, queryParameters);

        // With selection and sort order null, the URI parameters alone define the query.
        return new CursorLoader(getConfig().getContext(), uri, ExhibitorQueryBuilder.LIST_PROJECTION, null,
                                null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor gives the section an empty list.
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // All rows become Exhibitor objects in one sponsors item; four rows give one item with
            // four sponsors.
            List<Exhibitor> sponsors = Exhibitor.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
            UiSectionItem sponsorsItem = new SponsorListSectionItem(this, sponsors);
            List<UiSectionItem> items = new ArrayList<>();
            items.add(sponsorsItem);
            setItems(items);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Unlike the other sections, a reset empties the item list, so no sponsors stay once the
        // loader is reset.
        setItems(Collections.<UiSectionItem>emptyList());
    }

}
