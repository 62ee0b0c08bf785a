/*
 * Shows two resources from ConferencesViewModel, upcoming and past, in one RecyclerView. Both
 * observers call the same showResource, which rebuilds the adapter from the latest value of each,
 * so a change in either list redraws both sections. The observers are added with observeForever
 * once the activity exists and removed when the view is destroyed. The view model is built by
 * hand, so onDestroy also calls its onCleared.
 */
package com.galvotor.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.databinding.FragmentConferencesBinding;
import com.galvotor.databinding.ListItemConference1Binding;
import com.galvotor.db1.Resource;
import com.galvotor.db1.vo.ConferenceListItem;
import com.galvotor.viewmodels.ConferencesViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The upcoming and past conferences of the root host: typing narrows them, a submitted search also asks the
 * server, pull to refresh syncs them, and choosing one moves the session to it and restarts the app on it.
 */
public class UpcomingConferencesFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {
    private FragmentConferencesBinding mBinding;
    private ConferencesViewModel mViewModel;
    private ConferenceAdapter mAdapter;

    /**
     * Two separate observer objects, even though they share a method, so each can be removed from
     * its own LiveData; removeObserver needs the exact instance that was added.
     */
    private final Observer<Resource<List<ConferenceListItem>>> mUpcomingObserver = this::showResource;
    private final Observer<Resource<List<ConferenceListItem>>> mPastObserver = this::showResource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Created per fragment instance rather than obtained from a provider, which is why
        // onDestroy has to clear it explicitly.
        mViewModel = new ConferencesViewModel(getActivity().getApplication());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = FragmentConferencesBinding.inflate(inflater, container, false);
        // The adapter keeps this fragment so a row click can call onConferenceSelected.
        mAdapter = new ConferenceAdapter(this, getConfig());
        mBinding.conferencesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.conferencesRv.setAdapter(mAdapter);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // observeForever ignores the lifecycle, so these keep firing while the fragment is
        // stopped; onDestroyView removes them so they stop touching the old binding and adapter.
        mViewModel.getUpcomingConferencesResource().observeForever(mUpcomingObserver);
        mViewModel.getPastConferencesResource().observeForever(mPastObserver);
        // Both loads start together; the refresh spinner then tracks them through showResource.
        mViewModel.loadUpcomingConferences();
        mViewModel.loadPastConferences();
    }

    @Override
    public void onDestroyView() {
        mViewModel.getUpcomingConferencesResource().removeObserver(mUpcomingObserver);
        mViewModel.getPastConferencesResource().removeObserver(mPastObserver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mViewModel.onCleared();
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "Conferences";
    }

    @Override
    public void setupMenuItems(Menu menu) {
        // The search box is an action view on an always-shown menu item, with this fragment as its
        // query listener.
        MenuItem item = menu.add(Menu.NONE, R.id.menu_search, Menu.NONE, getConfig().t(R.string.actions_search));
        SearchView searchView = new SearchView(getActivity());
        searchView.setQueryHint(getConfig().t(R.string.actions_search));
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setActionView(item, searchView);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    // typing narrows the stored conferences
    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning true marks the change as handled here.
        mViewModel.autocompleteSearch(newText);
        return true;
    }

    // a submitted search asks the server too
    @Override
    public boolean onQueryTextSubmit(String query) {
        mViewModel.search(query);
        // Returning false leaves the SearchView's own submit handling in place after the view
        // model's search.
        return false;
    }

    @Override
    public void onRefresh() {
        // Both lists refresh together; the spinner stops only when showResource finds neither one
        // loading.
        mViewModel.onRefreshUpcomingConferences();
        mViewModel.onRefreshPastConferences();
    }

    public void onConferenceSelected(ConferenceListItem item) {
        Config config = getConfig();
        config.getSessionManager().setConference(item.getConference());
        // The session is invalidated after the new conference is set on the session manager.
        config.invalidateSession();

        // the app starts again on that conference and syncs its data
        getBaseActivity().goRoot();
    }

    // one of the two lists changed: show both, and the changed one's error if it is news
    private void showResource(Resource<List<ConferenceListItem>> changed) {
        // Reads both current values rather than only the changed one, so the adapter always gets
        // both sections; a LiveData with no value yet gives null, which items() turns into an
        // empty list.
        Resource<List<ConferenceListItem>> upcoming = mViewModel.getUpcomingConferencesResource().getValue();
        Resource<List<ConferenceListItem>> past = mViewModel.getPastConferencesResource().getValue();
        mAdapter.setItems(items(upcoming), items(past));
        // The spinner stays while either list is loading: upcoming loaded and past still loading
        // keeps it shown.
        mBinding.swipeRefreshLayout.setRefreshing(isLoading(upcoming) || isLoading(past));

        // Only the changed resource is passed to consumeError; a null change skips the error step
        // entirely.
        String error = changed != null ? mViewModel.consumeError(changed) : null;
        if (error != null) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
        }
    }

    private static boolean isLoading(Resource<?> resource) {
        // A null resource counts as not loading.
        return resource != null && resource.getState() == Resource.State.LOADING;
    }

    private static List<ConferenceListItem> items(Resource<List<ConferenceListItem>> resource) {
        // A null resource and a resource with null data both become an empty list, and addSection
        // then drops that section along with its header.
        return resource != null && resource.getData() != null ? resource.getData()
                : Collections.<ConferenceListItem>emptyList();
    }

    /**
     * The upcoming conferences, then the past ones, each under its header when it has any.
     */
    private static class ConferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_CONFERENCE = 1;

        private final UpcomingConferencesFragment mFragment;
        private final Config mConfig;
        // a header's title (String) or a ConferenceListItem
        private final List<Object> mRows = new ArrayList<>();

        ConferenceAdapter(UpcomingConferencesFragment fragment, Config config) {
            mFragment = fragment;
            mConfig = config;
        }

        void setItems(List<ConferenceListItem> upcoming, List<ConferenceListItem> past) {
            // Rebuilt in full each time and followed by notifyDataSetChanged, with no per-position
            // change events.
            mRows.clear();
            addSection(R.string.conference_upcoming, upcoming);
            addSection(R.string.conference_past, past);
            notifyDataSetChanged();
        }

        private void addSection(int titleResId, List<ConferenceListItem> items) {
            // An empty section adds no header; with both sections empty the adapter has no rows.
            if (!items.isEmpty()) {
                mRows.add(mConfig.t(titleResId));
                mRows.addAll(items);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The row's class picks the type: rows [title, A, B, title, C] give types 0, 1, 1, 0,
            // 1.
            return mRows.get(position) instanceof String ? TYPE_HEADER : TYPE_CONFERENCE;
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                TextView header = new TextView(parent.getContext());
                // 8dp converted to pixels for the screen's density; the top padding is doubled to
                // space sections apart.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        parent.getResources().getDisplayMetrics());
                header.setPadding(padding, padding * 2, padding, padding);
                header.setAllCaps(true);
                // Headers need no holder fields, but ViewHolder is abstract, so an empty anonymous
                // subclass is used.
                return new RecyclerView.ViewHolder(header) { };
            }
            return new ConferenceViewHolder(ListItemConference1Binding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            // Branches on the holder class, which follows from the view type, so the cast of row
            // matches what is stored at that position.
            if (holder instanceof ConferenceViewHolder) {
                final ConferenceListItem item = (ConferenceListItem) row;
                ((ConferenceViewHolder) holder).mBinding.setItem(item);
                ((ConferenceViewHolder) holder).mBinding.executePendingBindings();
                // The listener is set again on every bind because holders are recycled across
                // rows.
                holder.itemView.setOnClickListener(view -> mFragment.onConferenceSelected(item));
            } else {
                ((TextView) holder.itemView).setText((String) row);
            }
        }
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can set the item without looking up views.
     */
    private static class ConferenceViewHolder extends RecyclerView.ViewHolder {
        final ListItemConference1Binding mBinding;

        ConferenceViewHolder(ListItemConference1Binding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
