/*
 * Lists the "documents" table with the documents projection through a LibraryListAdapter. A tap
 * reads the document's row again by id through the DbHelper and passes its title and url to
 * Router.showLink.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;

import com.galvotor.adapters.LibraryListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.DocumentQueryBuilder;
import com.galvotor.options.Options;

import java.util.Collections;

/**
 * The library: the documents held about users, exhibitors, events and posters, under their owner; a row opens its
 * document's link.
 */
public class LibraryListFragment extends BaseListFragment {

    @Override
    public Options initOptions() {
        // Empty anonymous subclass, so only Options' own behaviour applies.
        return new Options(getConfig()) {
        };
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.tableUri("documents");
    }

    @Override
    public String[] getProjection() {
        return DocumentQueryBuilder.DOCUMENTS_PROJECTION;
    }

    @Override
    public void setupAdapter() {
        setAdapter(new LibraryListAdapter(getBaseActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders()));
    }

    @Override
    public void onListItemClick(long id) {
        // The row is read again by id from the database to get its title and url.
        Cursor cursor = getConfig().getDbHelper().query("documents", null,
                Collections.<String, Object>singletonMap("id", id));
        // The finally block closes the cursor even if showLink throws; a missing row opens
        // nothing.
        try {
            if (cursor.moveToFirst()) {
                getRouter().showLink(cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("url")));
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public String getScreenName() {
        return "/library";
    }
}
