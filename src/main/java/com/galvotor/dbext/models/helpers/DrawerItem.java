package com.galvotor.dbext.models.helpers;

import com.galvotor.config.Config;
import com.galvotor.db.models.ZMenuItem;

/**
 * A row of the navigation drawer: the account row (log in, or my profile once signed in) or a menu item,
 * optionally under a header.
 */
public class DrawerItem {
    /**
     * The four view types; the account row is 0 or 1 depending on the sign-in state.
     */
    public static final int VIEW_TYPE_LOGIN = 0;
    public static final int VIEW_TYPE_MY_PROFILE = 1;
    public static final int VIEW_TYPE_MENU_ITEM_WITH_HEADER = 2;
    public static final int VIEW_TYPE_MENU_ITEM_WITHOUT_HEADER = 3;

    private final ZMenuItem mMenuItem;
    private final String mHeader;

    private DrawerItem(ZMenuItem menuItem, String header) {
        mMenuItem = menuItem;
        mHeader = header;
    }

    public static DrawerItem account() {
        return new DrawerItem(null, null);
    }

    /** A menu item row; header null for none. */
    public static DrawerItem menuItem(ZMenuItem menuItem, String header) {
        return new DrawerItem(menuItem, header);
    }

    /** 0 login, 1 my profile, 2 menu item with header, 3 menu item without header. */
    public int getViewType(Config config) {
        // No menu item means the account row. Its type follows the config at each call, so it
        // changes when the user signs in or out.
        if (mMenuItem == null) {
            return config.isAnonymousUser() ? VIEW_TYPE_LOGIN : VIEW_TYPE_MY_PROFILE;
        }
        // Only null means no header; an empty string still gives the with-header type.
        return mHeader != null ? VIEW_TYPE_MENU_ITEM_WITH_HEADER : VIEW_TYPE_MENU_ITEM_WITHOUT_HEADER;
    }

    /** The menu item, null for the account row. */
    public ZMenuItem getMenuItem() {
        return mMenuItem;
    }

    public String getHeader() {
        return mHeader;
    }
}
