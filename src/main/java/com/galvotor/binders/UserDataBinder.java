/*
 * Binds a person row: the organization is the subtitle and icon_uri the icon, with the user logo
 * drawable as the IconLoader default.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.galvotor.R;
import com.galvotor.api.utils.StringUtils;

import java.util.Arrays;

public class UserDataBinder extends ItemDataBinder {

    public UserDataBinder(Context context) {
        super(context, R.drawable.default_user_logo);
    }

    @Override
    public void bindListItem(View view, Context context, Cursor cursor) {
        // The title is first and last name joined by a space; getString passes null for either
        // column when the cursor lacks it.
        String name = StringUtils.join(Arrays.asList(getString(cursor, "first_name"), getString(cursor, "last_name")), " ");
        bindListItem(view, name, getString(cursor, "organization"), getString(cursor, "icon_uri"));
    }
}
