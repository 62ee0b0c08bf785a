/*
 * Binds a cursor of users into a sectioned list. The base cursor adapter asks
 * getSectionHeaderValue for each row's group, creates header-bearing or plain rows through
 * newSectionHeaderView and newListItemView, and fills them through the bind methods. Row contents
 * are written by a UserDataBinder, while headers come from the column chosen by the sort index.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.binders.UserDataBinder;

public class UserListAdapter extends BaseCursorAdapter {
    private final static String TAG = "UserListAdapter";

    private UserDataBinder mBinder;
    private int mSortIndex;

    /**
     * Defaults to sort index 0, which groups by first-name letter, and turns the sort letter off.
     */
    public UserListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags, false);

        // The binder gets the application context rather than the context passed in.
        mBinder = new UserDataBinder(context.getApplicationContext());
        mSortIndex = 0;
    }

    public UserListAdapter(Context context, Cursor cursor, int flags,
            int sortIndex, boolean showSortLetter) {
        super(context, cursor, flags, showSortLetter);

        mBinder = new UserDataBinder(context.getApplicationContext());
        mSortIndex = sortIndex;
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        String headerValue = null;

        // Indexes 0 and 1 group by the first letter of the first or last name, 2 by organization,
        // 4 by state and 5 by country name. Index 3 and any other index give null. Empty text
        // falls back to mNoneValue, so, for example, a user with no state lands under that shared
        // header.
        switch (mSortIndex) {
            case 0:
                headerValue = getFirstLetter(cursor.getString(cursor.getColumnIndex("first_name")));
                break;
            case 1:
                headerValue = getFirstLetter(cursor.getString(cursor.getColumnIndex("last_name")));
                break;
            case 2:
                String org = cursor.getString(cursor.getColumnIndex("organization"));

                if (TextUtils.isEmpty(org)) org = mNoneValue;

                headerValue = org;
                break;
            case 4:
                String state = cursor.getString(cursor.getColumnIndex("state"));

                if (TextUtils.isEmpty(state)) state = mNoneValue;

                headerValue = state;
                break;
            case 5:
                String country = cursor.getString(cursor.getColumnIndex("country_name"));

                if (TextUtils.isEmpty(country)) country = mNoneValue;

                headerValue = country;
                break;
        }

        return headerValue;
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater;
        View view = null;

        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.list_item_user_with_header, parent, false);

        // An empty click listener makes the header clickable, so taps on it are consumed there
        // instead of reaching the row.
        view.findViewById(R.id.user_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return view;
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater;

        inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.list_item_user, parent, false);
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        TextView headerView = view.findViewById(R.id.user_header);
        // The header text is recomputed from the same cursor row, so it matches the grouping from
        // getSectionHeaderValue.
        headerView.setText(getSectionHeaderValue(cursor));
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

}
