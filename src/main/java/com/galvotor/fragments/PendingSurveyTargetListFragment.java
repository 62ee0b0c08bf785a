/*
 * Lists rows of the provider's pending_survey_targets table without section headers, each showing
 * display_value and survey_title. A tap finds the clicked row in the cursor by its _id and opens
 * that row's survey_link_url, titled with survey_title.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;

import com.galvotor.adapters.RowListAdapter;
import com.galvotor.binders.ItemDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.options.Options;

/** The sessions and items whose survey the user has yet to fill in; a row opens the survey link. */
public class PendingSurveyTargetListFragment extends BaseListFragment {

    @Override
    public Options initOptions() {
        // An anonymous Options subclass that overrides nothing, so the base options for this
        // config apply.
        return new Options(getConfig()) {
        };
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.tableUri("pending_survey_targets");
    }

    @Override
    public void setupAdapter() {
        setAdapter(new RowListAdapter(getBaseActivity(), "display_value", "survey_title"));
    }

    @Override
    public boolean canShowSectionHeaders() {
        return false;
    }

    @Override
    public void onListItemClick(long id) {
        Cursor cursor = ((RowListAdapter) getListView().getAdapter()).getCursor();
        // Scans from position 0 because the click supplies only the row id, not its position. A
        // null cursor or an id that no row has leaves the click with no effect.
        for (int i = 0; cursor != null && cursor.moveToPosition(i); i++) {
            if (cursor.getLong(cursor.getColumnIndex("_id")) == id) {
                getRouter().showLink(ItemDataBinder.getString(cursor, "survey_title"),
                        ItemDataBinder.getString(cursor, "survey_link_url"));
                return;
            }
        }
    }

    @Override
    public String getScreenName() {
        return "/pending_survey_targets";
    }
}
