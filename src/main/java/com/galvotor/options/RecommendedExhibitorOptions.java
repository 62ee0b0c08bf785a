package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Exhibitor;

/** Recommended exhibitors: sorted by recommendation weight (the last sort option) unless told otherwise. */
public class RecommendedExhibitorOptions extends ExhibitorOptions {

    public RecommendedExhibitorOptions(Config config) {
        super(config);
    }

    @Override
    public int getDefaultSortIndex() {
        // Defaults to the last recommendation sort option; an empty list would give -1.
        return Exhibitor.RECOMMENDATION_SORT_OPTIONS.size() - 1;
    }
}
