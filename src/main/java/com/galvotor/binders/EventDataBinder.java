/*
 * Binds an event row: title as the title, track as the subtitle, icon_uri as the icon, with the
 * event logo drawable as the IconLoader default.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.galvotor.R;

public class EventDataBinder extends ItemDataBinder {

    public EventDataBinder(Context context) {
        super(context, R.drawable.default_event_logo);
    }

    @Override
    public void bindListItem(View view, Context context, Cursor cursor) {
        bindListItem(view, getString(cursor, "title"), getString(cursor, "track"), getString(cursor, "icon_uri"));
    }
}
