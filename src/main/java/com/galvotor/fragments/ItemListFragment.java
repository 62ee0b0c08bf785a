package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galvotor.adapters.ItemListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.options.Options;

/**
 * All the items (people, exhibitors, sessions, posters) of the items view, by type, name or update;
 * a row opens the page of its item.
 */
public class ItemListFragment extends BaseListFragment {

    @Override
    public Options initOptions() {
        // An empty subclass gives plain options with no extra settings.
        return new Options(getConfig()) {
        };
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.tableUri("items");
    }

    @Override
    public void setupAdapter() {
        setAdapter(new ItemListAdapter(getBaseActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders()));
    }

    @Override
    public int getSortListType() {
        return 0;
    }

    /**
     * Pull to refresh is off; the items are not synced from this list.
     */
    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // the row's type says which page its id opens
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // setOnItemClickListener replaces any listener set before it, so only this one handles
            // taps on the list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                // The cursor's projection must include "z_type_id"; if it did not, getColumnIndex
                // would return -1 and the read would fail.
                getRouter().showItem(id, cursor.getInt(cursor.getColumnIndex("z_type_id")));
            }
        });
    }
}
