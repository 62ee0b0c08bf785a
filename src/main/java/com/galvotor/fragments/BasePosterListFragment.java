/*
 * Poster list base: supplies BaseListFragment with poster options built from the config, the
 * poster list projection and a PosterListAdapter, and sends a tapped row's id to the Router's
 * poster page.
 */
package com.galvotor.fragments;

import com.galvotor.adapters.PosterListAdapter;
import com.galvotor.db.querybuilders.PosterQueryBuilder;
import com.galvotor.options.Options;
import com.galvotor.options.PosterOptions;

public abstract class BasePosterListFragment extends BaseListFragment {

    @Override
    public Options initOptions() {
        return new PosterOptions(getConfig());
    }

    @Override
    public String[] getProjection() {
        return PosterQueryBuilder.LIST_PROJECTION;
    }

    @Override
    public void setupAdapter() {
        // The adapter starts with no cursor and is handed the options' current sort index and the
        // subclass's section-header choice when it is built.
        setAdapter(new PosterListAdapter(getBaseActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders()));
    }

    @Override
    public int getSortListType() {
        return 7;
    }

    @Override
    public void onListItemClick(long id) {
        getRouter().showPoster(id);
    }
}
