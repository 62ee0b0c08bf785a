/*
 * Groups sponsor rows under headers from the sponsorship_name column and reuses the exhibitor list
 * adapter for everything else.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

public class SponsorListAdapter extends ExhibitorListAdapter {
    private int mSortIndex;

    public SponsorListAdapter(Context context, Cursor cursor, int flags,
            int sortIndex, boolean showSortLetter) {
        super(context, cursor, flags, sortIndex, showSortLetter);
        mSortIndex = sortIndex;
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        String headerValue = null;

        // Only sort index 0 yields a header, and any other index returns null. An empty or null
        // name falls back to mNoneValue, so unnamed sponsors share one group.
        switch (mSortIndex) {
            case 0:
                String sponsorName = cursor.getString(cursor.getColumnIndex("sponsorship_name"));

                if (TextUtils.isEmpty(sponsorName)) sponsorName = mNoneValue;

                headerValue = sponsorName;
                break;
        }

        return headerValue;
    }

}
