package com.galvotor.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvotor.R;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.fragments.BaseListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a menu item ("menu_item_id"): hosts the fragment of its action type, whose args hold the item's
 * parameters (BaseListFragment.MENU_ITEM_PARAMETERS) and id (MENU_ITEM_ID), as the home tabs do.
 */
public class ZMenuItemActivity extends BaseActivity {
    public static final String MENU_ITEM_ID = "menu_item_id";

    private static final String TAG_FRAGMENT = "z_menu_item_fragment";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_z_fragment);

        // A missing extra reads as id 0. If there is no database or no such row, the activity
        // finishes before any fragment is added.
        ZMenuItem menuItem = loadMenuItem(getIntent().getLongExtra(MENU_ITEM_ID, 0));
        if (menuItem == null) {
            finish();
            return;
        }
        setDefaultTitle(menuItem.getLabel());
        // a screen opened over this one (onNewIntent) names its back stack entry after its menu item
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Registered on every create, restarts included. The title is the top back stack entry's
        // name, or this item's own label once the stack is empty again.
        fragmentManager.addOnBackStackChangedListener(() -> {
            int count = fragmentManager.getBackStackEntryCount();
            setDefaultTitle(count > 0
                    ? fragmentManager.getBackStackEntryAt(count - 1).getName() : menuItem.getLabel());
        });

        // An action type with no fragment class also finishes the activity.
        Class<? extends Fragment> fragmentClass = Action.getFragmentClass(menuItem.getActionType());
        if (fragmentClass == null) {
            finish();
            return;
        }

        // after a restart BaseActivity restores the args and the fragment manager the fragment
        if (savedInstanceState == null) {
            setFragmentArgs(menuItemArgs(menuItem));

            Fragment fragment = Fragment.instantiate(this, fragmentClass.getName());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, TAG_FRAGMENT)
                    .commit();
        }
    }

    /**
     * singleTop: a menu item opened from this screen (a menu inside a menu) comes here, and opens over this
     * screen's own, Back returning to it; any other intent (a search) is BaseActivity's.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // An unknown id, or an item whose action type has no fragment, is not a menu item to open
        // here and goes to BaseActivity.
        ZMenuItem menuItem = loadMenuItem(intent.getLongExtra(MENU_ITEM_ID, 0));
        Class<? extends Fragment> fragmentClass =
                menuItem != null ? Action.getFragmentClass(menuItem.getActionType()) : null;
        if (fragmentClass == null) {
            super.onNewIntent(intent);
            return;
        }
        // Replacing with addToBackStack lets Back pop to the previous screen. The label becomes
        // the entry name the back stack listener shows as the title.
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), menuItemArgs(menuItem));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, TAG_FRAGMENT)
                .addToBackStack(menuItem.getLabel())
                .commit();
    }

    @Override
    public String getCurrentFragmentTag() {
        return TAG_FRAGMENT;
    }

    @Override
    public void onSearchQueryUpdated() {
        // An updated query and a cleared one both rerun the current list's search.
        BaseListFragment.search(this);
    }

    @Override
    public void onSearchQueryCleared() {
        BaseListFragment.search(this);
    }

    /** The fragment args of a menu item's screen. */
    public static Bundle menuItemArgs(ZMenuItem menuItem) {
        Bundle args = new Bundle();
        args.putString(BaseListFragment.MENU_ITEM_PARAMETERS, menuItem.parametersJson);
        // The id goes beside the parameters so the fragment can tell which item opened it.
        args.putLong(MENU_ITEM_ID, menuItem.getId());
        return args;
    }

    /**
     * Returns null when there is no DbHelper or no row with that id. Only the first row is read.
     */
    private ZMenuItem loadMenuItem(long id) {
        DbHelper dbHelper = getConfig().getDbHelper();
        if (dbHelper == null) {
            return null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        Cursor cursor = dbHelper.query("menu_items", null, params);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ZMenuItem menuItem = new ZMenuItem();
            menuItem.initFromRowSet(new AndroidDbRowSet(cursor));
            return menuItem;
        } finally {
            // Runs on every path, including when initFromRowSet throws.
            cursor.close();
        }
    }
}
