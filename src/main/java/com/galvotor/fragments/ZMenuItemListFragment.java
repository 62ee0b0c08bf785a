/*
 * Shows, in a vertical RecyclerView, the menu_items rows whose parent_id is the menu item id from
 * the fragment args, ordered by position. A CursorLoader queries the content provider, and each
 * result cursor is swapped into ZMenuItemListAdapter.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.adapters.ZMenuItemListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen of a MENU_VIEW menu item: its child menu items (parent_id = its id), by position.
 */
public class ZMenuItemListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private ZMenuItemListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recycler, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no cursor; rows arrive through onLoadFinished.
        mAdapter = new ZMenuItemListAdapter(getActivity(), null);
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Started here, after the view and adapter exist. initLoader reuses an existing loader of
        // this id, so a recreated fragment gets the previous cursor delivered again.
        getLoaderManager().initLoader(R.id.loader_menu_items, null, this);
    }

    public long getMenuItemId() {
        Bundle args = getFragmentArgs();
        // Without fragment args the id is 0, so the query asks for rows with parent_id 0.
        return args != null ? args.getLong(ZMenuItemActivity.MENU_ITEM_ID) : 0;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<>();
        params.put("parent_id", getMenuItemId());
        params.put("order", "menu_items.position");
        // Filter and order travel as URI parameters, which Config.buildUri then extends;
        // projection, selection and sort order below stay null.
        Uri uri = getConfig().buildUri(UriUtils.appendParameters(ConferenceProvider.tableUri("menu_items"), params));

        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor when the loader resets, so the adapter no longer uses one the
        // loader may close.
        mAdapter.swapCursor(null);
    }
}
