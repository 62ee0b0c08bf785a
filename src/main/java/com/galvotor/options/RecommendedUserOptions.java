package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.User;

/** Recommended users: sorted by recommendation weight (the last sort option) unless told otherwise. */
public class RecommendedUserOptions extends UserOptions {

    public RecommendedUserOptions(Config config) {
        super(config);
    }

    @Override
    public int getDefaultSortIndex() {
        // Defaults to the last user recommendation sort option; an empty list would give -1.
        return User.RECOMMENDATION_SORT_OPTIONS.size() - 1;
    }
}
