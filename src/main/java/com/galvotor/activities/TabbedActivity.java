package com.galvotor.activities;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.adapters.DrawerListAdapter;
import com.galvotor.adapters.ZMenuItemListAdapter;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.helpers.DrawerItem;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.fragments.UpcomingConferencesFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home: one tab per top menu item of the conference, and a drawer with the account row and the menu items.
 */
public class TabbedActivity extends BaseActivity {
    public static final String TAB_INDEX = "TAB_INDEX";

    private static final String MENU_ITEMS_TABLE = "menu_items";
    private static final Uri PROVIDER_URI = Uri.parse("content://com.clubhouse.events.contentproviders.ConferenceProvider");

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<ZMenuItem> mTopMenuItems = new ArrayList<>();
    // the tab asked for, selected once the menu items are there
    private int mPendingTabIndex = -1;
    private ContentObserver mDataObserver;
    private DrawerLayout mDrawerLayout;
    private DrawerListAdapter mDrawerAdapter;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_tabbed);

        ConferenceDto conference = getConference();
        if (conference != null) {
            setDefaultTitle(conference.getName());
        }

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout.setupWithViewPager(mViewPager);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                (Toolbar) findViewById(R.id.toolbar), R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        mDrawerAdapter = new DrawerListAdapter(this, 0, new ArrayList<DrawerItem>());
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(mDrawerAdapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDrawerItem(mDrawerAdapter.getItem(position));
            }
        });

        if (savedInstanceState == null) {
            mPendingTabIndex = getIntent().getIntExtra(TAB_INDEX, 0);
        }

        // the menu arrives with the conference's first sync, possibly after this screen opened
        mDataObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                showTopMenuItems();
            }
        };
        getContentResolver().registerContentObserver(PROVIDER_URI, true, mDataObserver);

        showTopMenuItems();
    }

    @Override
    public void zOnResume() {
        super.zOnResume();

        showTopMenuItems();
    }

    // home is singleTop (searchable): a tab asked for while it is on top (Router.getIntentFromActionType) comes here
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int tabIndex = intent.getIntExtra(TAB_INDEX, -1);
        if (tabIndex >= 0 && tabIndex < mTopMenuItems.size()) {
            mViewPager.setCurrentItem(tabIndex, false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mDataObserver != null) {
            getContentResolver().unregisterContentObserver(mDataObserver);
        }

        super.onDestroy();
    }

    @Override
    public boolean isHome() {
        return true;
    }

    // The selected tab's fragment, as FragmentPagerAdapter tags it
    @Override
    public String getCurrentFragmentTag() {
        int position = mViewPager.getCurrentItem();
        return position < mTopMenuItems.size()
                ? "android:switcher:" + R.id.view_pager + ":" + mTopMenuItems.get(position).getId() : null;
    }

    @Override
    public void onSearchQueryUpdated() {
        BaseListFragment.search(this);
    }

    @Override
    public void onSearchQueryCleared() {
        BaseListFragment.search(this);
    }

    // The menu items at the top of the menu (parent_id 0), by position
    public List<ZMenuItem> getTopMenuItems() {
        return getMenuItems(0);
    }

    private List<ZMenuItem> getMenuItems(long parentId) {
        List<ZMenuItem> menuItems = new ArrayList<>();
        DbHelper dbHelper = getConfig().getDbHelper();
        if (dbHelper == null) {
            return menuItems;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("parent_id", parentId);
        params.put("order", MENU_ITEMS_TABLE + ".position");

        Cursor cursor = dbHelper.query(MENU_ITEMS_TABLE, null, params);
        try {
            while (cursor.moveToNext()) {
                ZMenuItem menuItem = new ZMenuItem();
                menuItem.initFromRowSet(new AndroidDbRowSet(cursor));
                menuItems.add(menuItem);
            }
        } finally {
            cursor.close();
        }

        return menuItems;
    }

    private void showTopMenuItems() {
        if (mViewPager == null) {
            return;
        }

        List<ZMenuItem> menuItems = getTopMenuItems();
        if (!isSameMenu(menuItems, mTopMenuItems)) {
            mTopMenuItems = menuItems;
            mViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), menuItems));
        }

        mDrawerAdapter.clear();
        mDrawerAdapter.addAll(getDrawerItems(menuItems));

        if (mPendingTabIndex >= 0 && mPendingTabIndex < mTopMenuItems.size()) {
            mViewPager.setCurrentItem(mPendingTabIndex);
            mPendingTabIndex = -1;
        }
    }

    // The account row, then the top menu items; a MENU_VIEW item is the header over its own menu items
    private List<DrawerItem> getDrawerItems(List<ZMenuItem> topMenuItems) {
        List<DrawerItem> items = new ArrayList<>();
        items.add(DrawerItem.account());
        for (ZMenuItem menuItem : topMenuItems) {
            if ("MENU_VIEW".equals(menuItem.getActionType())) {
                String header = menuItem.getLabel();
                for (ZMenuItem child : getMenuItems(menuItem.getId())) {
                    items.add(DrawerItem.menuItem(child, header));
                    header = null;
                }
            } else {
                items.add(DrawerItem.menuItem(menuItem, null));
            }
        }
        return items;
    }

    private void openDrawerItem(DrawerItem item) {
        mDrawerLayout.closeDrawer(GravityCompat.START, false);
        if (item.getMenuItem() != null) {
            ZMenuItemListAdapter.open(this, item.getMenuItem());
        } else if (getConfig().isAnonymousUser()) {
            launchLoginActivity();
        } else {
            getRouter().showUser(getConfig().getUserId());
        }
    }

    private static boolean isSameMenu(List<ZMenuItem> a, List<ZMenuItem> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!Long.valueOf(a.get(i).getId()).equals(b.get(i).getId())
                    || !String.valueOf(a.get(i).getLabel()).equals(String.valueOf(b.get(i).getLabel()))) {
                return false;
            }
        }
        return true;
    }

    private static class TabsAdapter extends FragmentPagerAdapter {
        private final List<ZMenuItem> mMenuItems;

        TabsAdapter(FragmentManager fm, List<ZMenuItem> menuItems) {
            super(fm);
            mMenuItems = menuItems;
        }

        // The screen of the item's action type, its list options defaulting to the item's parameters;
        // a type without a screen of its own shows the item's label
        @Override
        public Fragment getItem(int position) {
            ZMenuItem menuItem = mMenuItems.get(position);
            Class<? extends Fragment> fragmentClass = Action.getFragmentClass(menuItem.getActionType());
            // a conferences tab lists them (as a menu item, CONFERENCES_VIEW returns to the app's conference)
            if ("CONFERENCES_VIEW".equals(menuItem.getActionType())) {
                fragmentClass = UpcomingConferencesFragment.class;
            }
            if (fragmentClass == null) {
                return MenuItemLabelFragment.newInstance(menuItem.getLabel());
            }

            Bundle args = ZMenuItemActivity.menuItemArgs(menuItem);
            Fragment fragment;
            try {
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(fragmentClass.getName(), e);
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            return mMenuItems.get(position).getId();
        }

        @Override
        public int getCount() {
            return mMenuItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMenuItems.get(position).getLabel();
        }
    }

    public static class MenuItemLabelFragment extends Fragment {
        private static final String LABEL = "label";

        public static MenuItemLabelFragment newInstance(String label) {
            Bundle args = new Bundle();
            args.putString(LABEL, label);

            MenuItemLabelFragment fragment = new MenuItemLabelFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(getArguments().getString(LABEL));
            return label;
        }
    }
}
