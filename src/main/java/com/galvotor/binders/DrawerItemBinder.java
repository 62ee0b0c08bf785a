/*
 * Fills drawer rows from a DrawerItem. Each bind method writes the row's text into
 * menu_item_label. The menu-item variants also put the item's icon glyph into menu_item_icon,
 * styled with the hosting BaseActivity's icon font and theme colour. Texts come from Config: a
 * translated string for log in, and the user's description or the account email for my profile.
 */
package com.galvotor.binders;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.models.helpers.DrawerItem;
import com.galvotor.fragments.ui_sections.ParentSectionFragment;
import com.galvotor.util.UIUtils;

/**
 * Fills the four drawer rows: log in, my profile, and a menu item with or without its header.
 */
public class DrawerItemBinder {
    /**
     * Supplies the translations, the conference database, the user id and the email.
     */
    private final Config mConfig;

    public DrawerItemBinder(Config config) {
        mConfig = config;
    }

    public void bindLoginItem(View view, Context context, DrawerItem item) {
        label(view).setText(mConfig.t(R.string.actions_user_login));
    }

    public void bindMyProfileItem(View view, Context context, DrawerItem item) {
        User user = User.findById(mConfig.getDbHelper(), mConfig.getUserId());
        // The user is looked up in the conference database by the session's user id; when no row
        // is found, the account email is shown instead.
        label(view).setText(user != null ? ParentSectionFragment.describe(user) : mConfig.getEmail());
    }

    public void bindZMenuItemWithHeader(View view, Context context, DrawerItem item) {
        ((TextView) view.findViewById(R.id.item_header)).setText(item.getHeader());
        // The header variant differs only by item_header, so it sets that and delegates the rest.
        bindZMenuItemWithoutHeader(view, context, item);
    }

    public void bindZMenuItemWithoutHeader(View view, Context context, DrawerItem item) {
        ZMenuItem menuItem = item.getMenuItem();
        label(view).setText(menuItem.getLabel());

        TextView iconView = (TextView) view.findViewById(R.id.menu_item_icon);
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
        // Without a BaseActivity the icon keeps the view's own typeface and colour.
        if (activity != null) {
            iconView.setTypeface(activity.getIconFont());
            if (activity.getThemeSettings() != null) {
                // Color.parseColor throws on a colour string it cannot parse.
                iconView.setTextColor(Color.parseColor(activity.getThemeSettings().icons.color));
            }
        }
        // The icon number becomes a character reference: icon 61441 gives "&#61441;", which
        // Html.fromHtml turns into the single character U+F001, drawn by the icon font.
        iconView.setText(Html.fromHtml("&#" + menuItem.icon + ";").toString());
    }

    private static TextView label(View view) {
        return (TextView) view.findViewById(R.id.menu_item_label);
    }
}
