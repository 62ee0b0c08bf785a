/*
 * Binds a list row either from a Cursor or from plain strings. The Cursor form picks columns by
 * name and passes them to bindListItem(view, title, subtitle, iconUri), which sets both texts and
 * hands the icon to an IconLoader. Subclasses override only the Cursor form to choose other
 * columns. getString tolerates absent columns, so a projection may omit any of them.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.util.IconLoader;

/**
 * Binds a generic item row (list_item_icon, list_item_title, list_item_subtitle); subclasses choose
 * the columns. The default is a row of the items table.
 */
public class ItemDataBinder {
    protected ThemeDTO.ThemeSettingsDTO themeSettings;

    /**
     * Made once per binder with the subclass's default icon and reused for every row it binds.
     */
    private IconLoader mIconLoader;

    public ItemDataBinder(Context context, int defaultIconResId) {
        mIconLoader = new IconLoader(context, defaultIconResId);
    }

    public void bindListItem(View view, Context context, Cursor cursor) {
        // No subtitle column is read here, so the subtitle view is hidden.
        bindListItem(view, getString(cursor, "display_value"), null, getString(cursor, "icon_uri"));
    }

    public void bindListItem(View view, String title, String subtitle, String iconUri) {
        ((TextView) view.findViewById(R.id.list_item_title)).setText(title);

        TextView subtitleView = (TextView) view.findViewById(R.id.list_item_subtitle);
        subtitleView.setText(subtitle);
        // Visibility is set both ways on every bind, so a row bound earlier with a subtitle does
        // not stay visible with an empty one.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        mIconLoader.load(iconUri, (ImageView) view.findViewById(R.id.list_item_icon));
    }

    /**
     * A link that Router opens on the map at the location:
     * http://localhost/map_feature?map_id=..&feature_id=..&feature_name=..&map_viewer=..
     */
    public String locationLinkHtml(long mapId, String mapViewer, Long locationId, String location) {
        // appendQueryParameter encodes each value: mapId 3, locationId 7 and location "Hall A"
        // give map_id=3&feature_id=7&feature_name=Hall%20A. A null locationId becomes the text
        // "null" through String.valueOf.
        String url = new Uri.Builder().scheme("http").authority("localhost").path("/map_feature")
                .appendQueryParameter("map_id", String.valueOf(mapId))
                .appendQueryParameter("feature_id", String.valueOf(locationId))
                .appendQueryParameter("feature_name", location)
                .appendQueryParameter("map_viewer", mapViewer)
                .build().toString();

        // The URL is HTML-escaped as well, so the '&' between parameters becomes &amp; inside the
        // href attribute.
        return "<a href=\"" + TextUtils.htmlEncode(url) + "\">" + TextUtils.htmlEncode(location) + "</a>";
    }

    /**
     * The column's value, or null when the projection lacks the column.
     */
    public static String getString(Cursor cursor, String column) {
        // getColumnIndex gives -1 for a column the projection lacks.
        int index = cursor.getColumnIndex(column);
        return index != -1 ? cursor.getString(index) : null;
    }
}
