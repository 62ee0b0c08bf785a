/*
 * Renders navigation drawer rows from a list of DrawerItem objects, using one of four row layouts
 * per item. getItemViewType asks each item for its own view type, passing the activity's Config.
 * getView then inflates the layout for that type and hands the new row to a DrawerItemBinder,
 * built from the same Config, to fill it.
 */
package com.galvotor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.DrawerItemBinder;
import com.galvotor.config.Config;
import com.galvotor.dbext.models.helpers.DrawerItem;

import java.util.ArrayList;

public class DrawerListAdapter extends ArrayAdapter<DrawerItem> {
    private Activity mContext;
    private ArrayList<DrawerItem> mDrawerItems;
    private DrawerItemBinder mBinder;
    private Config mConfig;

    /**
     * Takes a BaseActivity rather than a plain Context because two things come from its getConfig:
     * the Config kept for view-type lookups and the Config given to the binder.
     */
    public DrawerListAdapter(BaseActivity context, int resource,
            ArrayList<DrawerItem> objects) {
        super(context, resource, objects);
        mContext = context;
        mConfig = context.getConfig();

        mDrawerItems = objects;
        mBinder = new DrawerItemBinder(context.getConfig());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View listItemView = null;
        int viewType = getItemViewType(position);

        // Each case pairs a layout with the binder method that expects that layout's child views.
        // A view type other than these four leaves listItemView null.
        switch (viewType) {
            case DrawerItem.VIEW_TYPE_LOGIN:
                listItemView = inflater.inflate(R.layout.list_item_drawer_login, null);
                mBinder.bindLoginItem(listItemView, getContext(), getItem(position));
                break;
            case DrawerItem.VIEW_TYPE_MY_PROFILE:
                listItemView = inflater.inflate(R.layout.list_item_drawer_my_profile, null);
                mBinder.bindMyProfileItem(listItemView, getContext(), getItem(position));
                break;
            case DrawerItem.VIEW_TYPE_MENU_ITEM_WITH_HEADER:
                listItemView = inflater.inflate(R.layout.list_item_drawer_zmenu_item_with_header, null);
                mBinder.bindZMenuItemWithHeader(listItemView, getContext(), getItem(position));
                break;
            case DrawerItem.VIEW_TYPE_MENU_ITEM_WITHOUT_HEADER:
                listItemView = inflater.inflate(R.layout.list_item_drawer_zmenu_item_without_header, null);
                mBinder.bindZMenuItemWithoutHeader(listItemView, getContext(), getItem(position));
                break;
        }

        return listItemView;
    }

	/**
	 * The constants returned by DrawerItem.getViewType must be below this count. ListView requires
	 * every value from getItemViewType to lie between 0 and getViewTypeCount() - 1.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * getView calls this too, so the layout it inflates always agrees with the type reported to
	 * the list.
	 */
	@Override
	public int getItemViewType(int position) {
        return getItem(position).getViewType(mConfig);
	}

}
