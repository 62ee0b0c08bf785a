/*
 * Loads the basic details of one exhibitor, chosen by the id in the section arguments, through an
 * Android loader. loadData restarts the loader without checking the user, and the loader manager
 * then calls onCreateLoader and onLoadFinished on this object. onCreateLoader asks the exhibitors
 * table for that id with the weighted projection. onLoadFinished wraps one Exhibitor built from
 * the rows in a single info item.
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
import com.galvotor.dbext.models.ui_section_items.ExhibitorBasicInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExhibitorBasicInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Bundle.getLong returns 0 when the z_id key is missing, so without it the query looks up id
     * 0.
     */
    public long getExhibitorId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // There is no anonymous check here, so this section loads for any user.
        loaderManager.restartLoader(R.id.section_item_exhibitor_basic_info, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("full_query", true);
        parameters.put("id", getExhibitorId());
        // recommended_optional is sent together with the weighted projection chosen below.
        parameters.put("recommended_optional", true);

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("exhibitors"));
        uri = UriUtils.appendParameters(uri, parameters);

        // The weighted projection is used here instead of the plain list projection.
        return new CursorLoader(getConfig().getContext(), uri,
                                ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION_WITH_WEIGHT, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // With no cursor or no rows the section has no items, so no info item is built.
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // createFromRowSet builds a single Exhibitor, unlike the list sections that use
            // createAllFromRowSet.
            Exhibitor exhibitor = Exhibitor.createFromRowSet(new AndroidDbRowSet(cursor), false);
            UiSectionItem exhibitorInfo = new ExhibitorBasicInfoSectionItem(exhibitor);
            List<UiSectionItem> items = new ArrayList<>();
            items.add(exhibitorInfo);
            setItems(items);
        }
    }

    /**
     * Nothing changes on reset; the info item from the last load stays in place.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

}
