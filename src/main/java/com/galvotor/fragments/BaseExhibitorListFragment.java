/*
 * Base for exhibitor lists: ExhibitorOptions build the query URI, rows use the list projection and
 * ExhibitorListAdapter, and a tapped row opens that exhibitor through the router.
 */
package com.galvotor.fragments;

import com.galvotor.adapters.ExhibitorListAdapter;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.options.ExhibitorOptions;
import com.galvotor.options.Options;

public abstract class BaseExhibitorListFragment extends BaseListFragment {

    @Override
    public Options initOptions() {
        return new ExhibitorOptions(getConfig());
    }

    @Override
    public String[] getProjection() {
        return ExhibitorQueryBuilder.LIST_PROJECTION;
    }

    @Override
    public void setupAdapter() {
        setAdapter(new ExhibitorListAdapter(getBaseActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders()));
    }

    @Override
    public FilterFragment getFilterFragment() {
        // Returns a new fragment on each call; because it is never null, the sort menu item always
        // shows this filter and never the sort dialog.
        return new ExhibitorFilterFragment();
    }

    @Override
    public void onListItemClick(long id) {
        getRouter().showExhibitor(id, 0);
    }
}
