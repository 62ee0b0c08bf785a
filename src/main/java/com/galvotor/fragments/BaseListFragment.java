package com.galvotor.fragments;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.interfaces.SortOptionsHandler;
import com.galvotor.options.Options;

/**
 * A list of the rows of one content URI: the options of the list (sort, terms, filters) build the URI,
 * a CursorLoader loads it into the adapter. Pull to refresh runs refreshData(); the sort menu item
 * shows the filter fragment, or the sort dialog when there is none. In a searchable activity the search menu item
 * starts the system's search, whose query the activity passes to its current list ({@link #search(BaseActivity)}).
 */
public abstract class BaseListFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, SyncTaskRetainedFragment.ResultHandler, SortOptionsHandler {

    /** Fragment-args key of the parameters JSON of the menu item that opened the list (its option defaults). */
    public static final String MENU_ITEM_PARAMETERS = "menu_item_parameters";

    private static final String TAG_SORT_DIALOG = "sort_dialog";
    private static final int LIST_LOADER = 0;

    /**
     * Built lazily by getOptions and kept for the fragment's life, so the sort and terms persist
     * across reloads.
     */
    private Options mOptions;
    private CursorAdapter mAdapter;
    private AbsListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The URI of the last load, compared in onResume. It is null until the first load.
     */
    private String mPrevUri;

    public abstract Options initOptions();

    public abstract Uri getBaseUri();

    public abstract void setupAdapter();

    public Options getOptions() {
        // Built on first use from the fragment args, so it needs an attached activity when
        // getArguments is null.
        if (mOptions == null) {
            mOptions = initOptions();
            Bundle args = getFragmentArgs();
            // the menu item's "filters" are defaults; the sort, tags and filters Router puts in the args win
            if (args != null && args.getString(MENU_ITEM_PARAMETERS) != null) {
                mOptions.initFromMenuItemParameters(args.getString(MENU_ITEM_PARAMETERS));
            }
            // Applied after the menu-item defaults so that the args win, as the comment above
            // says.
            mOptions.initFromArgs(args);
        }

        return mOptions;
    }

    public Uri buildUri() {
        return getOptions().buildUri(getBaseUri());
    }

    public String[] getProjection() {
        return null;
    }

    public boolean canShowSectionHeaders() {
        return true;
    }

    public boolean isRefreshable() {
        return true;
    }

    public FilterFragment getFilterFragment() {
        return null;
    }

    /**
     * The sort list (SortOptionsDialogFragment's items id) offered when there is no filter fragment; -1 for none.
     */
    public int getSortListType() {
        return -1;
    }

    public int getLayoutResId() {
        return R.layout.fragment_list;
    }

    public AbsListView getListView() {
        return mListView;
    }

    public void setAdapter(CursorAdapter adapter) {
        mAdapter = adapter;
        // mListView exists only after onCreateView; calling this earlier throws.
        mListView.setAdapter(adapter);
    }

    public void setPrevUri(String prevUri) {
        mPrevUri = prevUri;
    }

    public void refreshData() {
        // Override to fetch the list's data from the server
    }

    public void onListItemClick(long id) {
        // Override to open the row
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);

        // The layout must have android.R.id.list and R.id.swipe_refresh_layout, or the lines below
        // throw.
        mListView = (AbsListView) view.findViewById(android.R.id.list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // For a cursor adapter the id is the row's _id.
                onListItemClick(id);
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // runDataSyncTask shows the indicator again for as long as its task runs
                mSwipeRefreshLayout.setRefreshing(false);
                refreshData();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Not refreshable disables the pull gesture entirely.
        mSwipeRefreshLayout.setEnabled(isRefreshable());
        // The adapter must exist before the loader starts, because onLoadFinished swaps into it.
        setupAdapter();
        // initLoader reuses a running loader, such as after rotation, instead of querying again.
        getLoaderManager().initLoader(LIST_LOADER, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The options may have changed while another screen was shown
        if (mPrevUri != null && !mPrevUri.equals(buildUri().toString())) {
            onOptionsChanged();
        }
    }

    /**
     * Rebuilds the adapter (its headers depend on the sort) and reloads the list.
     */
    public void onOptionsChanged() {
        // The new adapter has no cursor until the restarted loader delivers one.
        setupAdapter();
        getLoaderManager().restartLoader(LIST_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();
        // Recorded here so that onResume compares against the URI actually loaded.
        setPrevUri(uri.toString());
        // No selection or sort order: the URI parameters carry all the filtering and sorting.
        return new CursorLoader(getActivity(), uri, getProjection(), null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor leaves the old cursor open; the loader owns and closes its cursors.
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }

    public void runDataSyncTask(DataSyncTask task) {
        mSwipeRefreshLayout.setRefreshing(true);
        // The retained fragment keeps the task running through configuration changes and hands the
        // result to handleResult.
        SyncTaskRetainedFragment.getInstance(this).startTask(task);
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // The indicator is cleared on success and on failure alike.
        mSwipeRefreshLayout.setRefreshing(false);

        if (result.isSuccess()) {
            // A successful sync reloads the list from the now updated provider.
            getLoaderManager().restartLoader(LIST_LOADER, null, this);
        } else if (getActivity() != null) {
            // The failure text is whatever the result object's string form is.
            Toast.makeText(getActivity(), String.valueOf(result.getResult()), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Narrows the activity's current list to the activity's search query; once the query is cleared, shows its
     * lists whole (also one searched before another tab was selected). The title shows the query.
     */
    public static void search(BaseActivity activity) {
        String query = activity.getSearchQuery();
        Fragment current = activity.getFragmentByTag(activity.getCurrentFragmentTag());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The current list always takes the query. Other lists are only reset when the query
            // is empty, which clears terms left from an earlier search.
            if (fragment instanceof BaseListFragment && (fragment == current || TextUtils.isEmpty(query))) {
                ((BaseListFragment) fragment).getOptions().setTerms(query);
                ((BaseListFragment) fragment).onOptionsChanged();
            }
        }
        activity.setupActionBarForSearch();
        // a toolbar given its own title (setDefaultTitle) keeps it over the activity's
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(activity.getTitle());
        }
    }

    // The hosting activity's manifest entry names a searchable (res/xml/searchable.xml)
    private boolean isSearchable() {
        try {
            ActivityInfo info = getActivity().getPackageManager()
                    .getActivityInfo(getActivity().getComponentName(), PackageManager.GET_META_DATA);
            // metaData is null when the activity declares none.
            return info.metaData != null && info.metaData.containsKey("android.app.searchable");
        } catch (PackageManager.NameNotFoundException e) {
            // An activity the package manager can't find gets no search items.
            return false;
        }
    }

    @Override
    public void setupMenuItems(Menu menu) {
        if (isSearchable()) {
            // The clear-search item shows only while the activity has a query.
            MenuItem search = menu.add(Menu.NONE, R.id.menu_search, Menu.NONE, getConfig().t(R.string.actions_search));
            MenuItemCompat.setShowAsAction(search, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
            menu.add(Menu.NONE, R.id.menu_clear_search, Menu.NONE, getConfig().t(R.string.actions_clear_search))
                    .setVisible(!TextUtils.isEmpty(getBaseActivity().getSearchQuery()));
        }
        // The sort item is needed when either a sort list or a filter fragment exists.
        if (getSortListType() != -1 || getFilterFragment() != null) {
            MenuItem item = menu.add(Menu.NONE, R.id.menu_sort, Menu.NONE, getConfig().t(R.string.actions_sort_by));
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sort) {
            showSortOptions();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void showSortOptions() {
        FilterFragment filterFragment = getFilterFragment();

        // A filter fragment takes precedence over the sort dialog.
        if (filterFragment != null) {
            filterFragment.show(getChildFragmentManager(), TAG_SORT_DIALOG);
        } else {
            // The last argument tells the dialog whether a search is active.
            SortOptionsDialogFragment.newInstance(null, getSortListType(), getOptions().getSortIndex(),
                    !TextUtils.isEmpty(getOptions().getTerms()))
                    .show(getChildFragmentManager(), TAG_SORT_DIALOG);
        }
    }

    @Override
    public void handleSortSelection(int sortIndex) {
        // The sort shapes the adapter's headers, so the adapter is rebuilt as well as the loader
        // restarted.
        getOptions().setSortIndex(sortIndex);
        onOptionsChanged();
    }
}
