/*
 * User list base: user options from the config, the recommended-attendee projection, a
 * UserListAdapter and a UserFilterFragment; a tapped row's id goes to Router.showItem with the
 * fixed type argument 2.
 */
package com.galvotor.fragments;

import com.galvotor.adapters.UserListAdapter;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.options.Options;
import com.galvotor.options.UserOptions;

public abstract class BaseUserListFragment extends BaseListFragment {

    @Override
    public Options initOptions() {
        return new UserOptions(getConfig());
    }

    @Override
    public String[] getProjection() {
        return UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION;
    }

    @Override
    public void setupAdapter() {
        // Built without a cursor; the options' sort index and canShowSectionHeaders are read once
        // here.
        setAdapter(new UserListAdapter(getBaseActivity(), null, 0, getOptions().getSortIndex(),
                canShowSectionHeaders()));
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new UserFilterFragment();
    }

    @Override
    public void onListItemClick(long id) {
        getRouter().showItem(id, 2);
    }
}
