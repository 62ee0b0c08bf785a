/*
 * Tints a Toolbar's text and icons with a single colour. The title and subtitle get it as their
 * text colour, the navigation and overflow icons through a colour filter, and each menu item's
 * icon through a tinted wrapper. Menu items added after the call keep their own colours.
 */
package com.galvotor.util;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class ToolbarUtils {
    /**
     * Gives the title, the navigation and overflow icons and the menu icons of the toolbar one colour.
     */
    public static void colorizeToolbar(Toolbar toolbar, int color, Activity activity) {
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);

        // SRC_ATOP paints the colour only over the icon's opaque pixels, keeping its shape and
        // alpha.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // mutate() keeps the filter off other users of the same drawable resource, whose
            // constant state is shared.
            navigationIcon.mutate().setColorFilter(filter);
        }
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.mutate().setColorFilter(filter);
        }

        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            tintMenuIcon(menu.getItem(i), color);
        }
    }

    public static void tintMenuIcon(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            // The tint is applied to the wrapper, not to the original drawable, so the wrapper
            // must be set back on the item for the tint to show.
            Drawable wrapped = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(wrapped, color);
            item.setIcon(wrapped);
        }
    }
}
