/*
 * Shows any cursor as a plain list, reading the title and subtitle from two column names given at
 * construction, with no icon and no section headers. It starts without a cursor, so rows appear
 * only once one is supplied through CursorAdapter's cursor-swapping methods.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.ItemDataBinder;

/**
 * A plain list row: a title and a subtitle, each read from a column of the cursor.
 */
public class RowListAdapter extends BaseCursorAdapter {
    private ItemDataBinder mBinder;
    private String mTitleColumn;
    private String mSubtitleColumn;

    public RowListAdapter(Context context, String titleColumn, String subtitleColumn) {
        // Null cursor and flags 0 mean nothing shows until a cursor is set; false turns sections
        // off.
        super(context, null, 0, false);

        mBinder = new ItemDataBinder(context.getApplicationContext(), R.drawable.default_item_icon);
        mTitleColumn = titleColumn;
        mSubtitleColumn = subtitleColumn;
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        return null;
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        // Null is passed as the icon uri, so these rows get no icon source.
        mBinder.bindListItem(view, ItemDataBinder.getString(cursor, mTitleColumn),
                ItemDataBinder.getString(cursor, mSubtitleColumn), null);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_item, parent, false);
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        return newListItemView(context, cursor, parent);
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        // no sections
    }
}
