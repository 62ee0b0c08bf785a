/*
 * Shows one feed entry as a vertical stack of text views. Title and body start as the fragment
 * args; when the args hold "z_id", the notifications row with that id is read through the content
 * resolver, and its title, body and url replace them. Empty or null pieces are left out of the
 * layout.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.binders.ItemDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

/**
 * One entry of the notification feed: the notification with the args' "z_id" (its title, body and link), else the
 * "feed_entry_title" and "feed_entry_body" of the args.
 */
public class FeedEntryFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getFragmentArgs();
        String title = args.getString("feed_entry_title");
        String body = args.getString("feed_entry_body");
        String url = null;
        // The query URI is the notifications table URI with an "id" parameter appended, passed
        // through Config.buildUri.
        if (args.containsKey("z_id")) {
            Cursor cursor = getActivity().getContentResolver().query(getConfig().buildUri(UriUtils.appendParameter(
                    ConferenceProvider.tableUri("notifications"), "id", args.getLong("z_id"))), null, null, null, null);
            // A null cursor or a cursor with no rows keeps the args' title and body and leaves url
            // null.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    title = ItemDataBinder.getString(cursor, "title");
                    body = ItemDataBinder.getString(cursor, "body");
                    url = ItemDataBinder.getString(cursor, "url");
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Kept in title, body, url order; e.g. a notification without a url yields only two text
        // views.
        for (String line : new String[] {title, body, url}) {
            if (!TextUtils.isEmpty(line)) {
                TextView text = new TextView(getActivity());
                text.setText(line);
                layout.addView(text);
            }
        }
        return layout;
    }

    @Override
    public String getScreenName() {
        return "/feed_entry";
    }
}
