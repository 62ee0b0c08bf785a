/*
 * Sponsor list base: sponsor options from the config, the exhibitor list projection (sponsor rows
 * are read with the exhibitor columns), a SponsorListAdapter and a SponsorFilterFragment for the
 * sort dialog; a tap opens the exhibitor page for the row id.
 */
package com.galvotor.fragments;

import com.galvotor.adapters.SponsorListAdapter;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.options.Options;
import com.galvotor.options.SponsorOptions;

public abstract class BaseSponsorListFragment extends BaseListFragment {

    @Override
    public Options initOptions() {
        return new SponsorOptions(getConfig());
    }

    @Override
    public String[] getProjection() {
        return ExhibitorQueryBuilder.LIST_PROJECTION;
    }

    @Override
    public void setupAdapter() {
        // Built without a cursor; the sort index and canShowSectionHeaders, which
        // BaseSponsorGridFragment turns off, are fixed when the adapter is built.
        setAdapter(new SponsorListAdapter(getBaseActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders()));
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new SponsorFilterFragment();
    }

    @Override
    public void onListItemClick(long id) {
        getRouter().showExhibitor(id, 1);
    }
}
