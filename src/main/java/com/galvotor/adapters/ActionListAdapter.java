/*
 * Lists pending sync actions from a cursor, one plain row each, with no section headers. Each row
 * shows the item's display value as title, the item's icon, and as subtitle the action type, or
 * the error once the error column is non-empty.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.ItemDataBinder;

/**
 * The pending sync actions: what the action is about, and its type or, once it failed, its error.
 */
public class ActionListAdapter extends BaseCursorAdapter {
    private ItemDataBinder mBinder;

    public ActionListAdapter(Context context, Cursor cursor, int flags) {
        // False turns section headers off, so every row takes the plain list item view.
        super(context, cursor, flags, false);

        mBinder = new ItemDataBinder(context.getApplicationContext(), R.drawable.default_item_icon);
    }

    @Override
    public String getSectionHeaderValue(Cursor cursor) {
        return null;
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        String error = ItemDataBinder.getString(cursor, "error");
        // Example: error null or "" gives the action_type as subtitle; error "timeout" shows
        // "timeout" instead.
        mBinder.bindListItem(view, ItemDataBinder.getString(cursor, "item_display_value"),
                TextUtils.isEmpty(error) ? ItemDataBinder.getString(cursor, "action_type") : error,
                ItemDataBinder.getString(cursor, "item_icon_uri"));
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_item, parent, false);
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        // With headers off newView never asks for a header view, yet a plain row is returned
        // anyway.
        return newListItemView(context, cursor, parent);
    }

    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        // no sections
    }
}
