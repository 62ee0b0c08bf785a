/*
 * Shows pending actions from the provider's actions table in a cursor-backed list. A toolbar retry
 * button requests a manual actions sync rather than reloading the cursor directly.
 */
package com.galvotor.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.galvotor.R;
import com.galvotor.adapters.ActionListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.ActionQueryBuilder;
import com.galvotor.options.ActionOptions;
import com.galvotor.options.Options;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSync;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.UriUtils;

public class ActionListFragment extends BaseListFragment
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the options menu, so onOptionsItemSelected receives the
        // retry item.
        setHasOptionsMenu(true);
    }

    @Override
    public Options initOptions()
    {
        return new ActionOptions(getConfig());
    }


    @Override
    public void setupMenuItems(Menu menu)
    {
        MenuItem retryItem = menu.add(Menu.NONE, R.id.menu_action_retry, Menu.NONE,
                getConfig().t(R.string.actions_retry));
        retryItem.setIcon(R.drawable.ic_action_refresh);
        // The item appears in the toolbar only if there is room; otherwise it moves to the
        // overflow menu.
        MenuItemCompat.setShowAsAction(retryItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        ToolbarUtils.tintMenuIcon(retryItem,
                getResources().getColor(R.color.toolbar_text_color));
        // the stand-in icon alone does not say what the action does: its title shows beside it
        Button retryButton = new Button(getContext(), null, R.attr.actionButtonStyle);
        retryButton.setText(retryItem.getTitle());
        retryButton.setTextColor(getResources().getColor(R.color.toolbar_text_color));
        retryButton.setCompoundDrawablesWithIntrinsicBounds(retryItem.getIcon(), null, null, null);
        // A menu item with an action view does not send its clicks to onOptionsItemSelected
        // itself, so the button forwards them and retry keeps a single handling path.
        retryButton.setOnClickListener(v -> onOptionsItemSelected(retryItem));
        MenuItemCompat.setActionView(retryItem, retryButton);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        // Returning true marks the retry as handled; any other item falls through to the base
        // fragment.
        case R.id.menu_action_retry:
            refreshData();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setupAdapter()
    {
        setAdapter(new ActionListAdapter(getBaseActivity(), null, 0));
    }

    @Override
    public Uri getBaseUri()
    {
        Uri uri = ConferenceProvider.tableUri("actions");
        // The actions table URI carries full_query=true as a query parameter.
        uri = UriUtils.appendParameter(uri, "full_query", true);
        return uri;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        Uri uri = buildUri();
        // The URI string is stored through setPrevUri before the loader is created. No selection,
        // arguments or sort order are passed, so anything beyond the projection travels in the
        // URI.
        setPrevUri(uri.toString());
        return new CursorLoader(getActivity(), uri, ActionQueryBuilder.ACTIONS_PROJECTION, null, null, null);
    }

    @Override
    public void refreshData()
    {
        // Trigger an actions sync
        Bundle bundle = new Bundle();
        bundle.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, getConfig().getConferenceId());
        bundle.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSync.ACTIONS_SYNC_TYPE);

        // requestSync only schedules the sync and returns at once. The bundle marks the sync as
        // manual and limits it to the actions sync type for the current conference. The authority
        // string must match the authority the sync adapter is registered under.
        ContentResolver.requestSync(getConfig().getAccount(),
                "com.clubhouse.events.contentproviders.ConferenceProvider", bundle);
    }

    @Override
    public boolean canShowSectionHeaders()
    {
        return false;
    }

    @Override
    public String getScreenName()
    {
        return "/pending_actions";
    }
}
