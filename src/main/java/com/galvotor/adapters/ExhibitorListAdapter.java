/*
 * Lists exhibitors from a cursor as rows of name, booth and icon, optionally grouped under section
 * headers. The sort index picks the grouping: 0 groups by the upper-cased first letter of
 * sort_name, or of name when sort_name is empty; 1 groups by the whole booth value. Rows with an
 * empty value fall under the none string. The header view holds both the header text and the row,
 * so a row that starts a section is bound twice, header first and then row.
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
import com.galvotor.binders.ItemDataBinder;

public class ExhibitorListAdapter extends BaseCursorAdapter {
    /**
     * Any value other than 0 or 1 makes every header value null, which means no headers even when
     * they are turned on.
     */
    private int mSortIndex;
    private ItemDataBinder mBinder;

    public ExhibitorListAdapter(Context context, Cursor cursor, int flags, int sortIndex, boolean showSortLetter) {
        super(context, cursor, flags, showSortLetter);

        mSortIndex = sortIndex;
        mBinder = new ItemDataBinder(context.getApplicationContext(), R.drawable.default_item_icon);
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        switch (mSortIndex) {
            case 0:
                String name = ItemDataBinder.getString(cursor, "sort_name");
                if (TextUtils.isEmpty(name)) {
                    name = ItemDataBinder.getString(cursor, "name");
                }
                // Example: sort_name empty and name "acme" gives "A".
                return TextUtils.isEmpty(name) ? mNoneValue : name.substring(0, 1).toUpperCase();
            case 1:
                String booth = ItemDataBinder.getString(cursor, "booth");
                // The whole booth is used, so each distinct booth such as "B12" starts its own
                // section.
                return TextUtils.isEmpty(booth) ? mNoneValue : booth;
        }

        return null;
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, ItemDataBinder.getString(cursor, "name"),
                ItemDataBinder.getString(cursor, "booth"), ItemDataBinder.getString(cursor, "icon_uri"));
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_item, parent, false);
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_item_with_header, parent, false);
    }

    /**
     * The header text is recomputed from the current row, the same value the section test
     * compared.
     */
    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.item_header)).setText(getSectionHeaderValue(cursor));
    }
}
