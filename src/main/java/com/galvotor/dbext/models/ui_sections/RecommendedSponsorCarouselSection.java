/*
 * Fills a carousel of sponsors recommended to the signed-in user, using the exhibitors table with
 * a sponsor flag. loadData sets an empty list for anonymous users and otherwise restarts the
 * loader, which calls onCreateLoader and then onLoadFinished on this object. The query asks for
 * recommended sponsors with the weighted projection. onLoadFinished builds Exhibitor objects from
 * the rows, counts the user's tags with the purpose desires, and hands both to one carousel item.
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
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.RecommendedSponsorCarouselSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedSponsorCarouselSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public void loadData(LoaderManager loaderManager) {
        // The anonymous check keeps both the loader and the desires lookup from running for users
        // without an account.
        if (getConfig().isAnonymousUser()) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // The loader id is the sponsor carousel's own, so it runs apart from the exhibitor
            // carousel.
            loaderManager.restartLoader(R.id.section_item_recommended_sponsor_carousel, null, this);
        }
    }

    @Override
    public String getIconString() {
        return Action.getIconString("DISCOVER_SPONSORS_VIEW");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Map<String, Object> parameters = new HashMap<>();
        // The sponsor flag, not exhibitor, narrows the recommendation to sponsor rows.
        parameters.put("sponsor", true);
        parameters.put("recommended", true);
        parameters.put("full_query", true);
        parameters.put("limit", getCount());
        // As in the exhibitor carousel, order is the last index of the sponsor recommendation sort
        // list; with two options it is 1.
        parameters.put("order", Exhibitor.RECOMMENDATION_SPONSOR_SORT_OPTIONS.size() - 1);

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("exhibitors"));
        uri = UriUtils.appendParameters(uri, parameters);

        // The weighted projection gives the columns that the Exhibitor row mapping reads here.
        return new CursorLoader(getConfig().getContext(), uri,
                                ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION_WITH_WEIGHT, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty or absent cursor gives no carousel item.
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            // Sponsors are read as Exhibitor rows, since they come from the exhibitors table.
            List<Exhibitor> sponsors = Exhibitor.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
            // Counting desires tags on each load keeps the number in step with the user's current
            // tags.
            int desiredTagCount = User.tagNamesWithPurpose(getConfig().getDbHelper(), getConfig().getUserId(),
                                                           "desires").size();
            UiSectionItem sponsorsItem =
                    new RecommendedSponsorCarouselSectionItem(this, sponsors, desiredTagCount);
            List<UiSectionItem> items = new ArrayList<>();
            items.add(sponsorsItem);
            setItems(items);
        }
    }

    /**
     * Items from the last load stay when the loader resets.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

}
