package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.db.models.Exhibitor;

/** Recommended sponsors: sorted by recommendation weight (the last sort option) unless told otherwise. */
public class RecommendedSponsorOptions extends SponsorOptions {

    public RecommendedSponsorOptions(Config config) {
        super(config);
    }

    @Override
    public int getDefaultSortIndex() {
        // Defaults to the last sponsor recommendation sort option; an empty list would give -1.
        return Exhibitor.RECOMMENDATION_SPONSOR_SORT_OPTIONS.size() - 1;
    }
}
