/*
 * Binds a library row with the url column as the subtitle, so the subtitle line hides when the url
 * is empty. The default item icon is the IconLoader fallback.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.galvotor.R;

/**
 * Binds a library row (list_item_library): the document's title and link.
 */
public class LibraryDataBinder extends ItemDataBinder {

    public LibraryDataBinder(Context context) {
        super(context, R.drawable.default_item_icon);
    }

    @Override
    public void bindListItem(View view, Context context, Cursor cursor) {
        bindListItem(view, getString(cursor, "title"), getString(cursor, "url"), getString(cursor, "icon_uri"));
    }
}
