package com.galvotor.viewmodels;

import com.galvotor.R;
import com.galvotor.config.Config;

/**
 * The third question: the one tag the user is looking for most.
 */
public class RecommendationDesiresPrimaryViewModel extends RecommendationTagsViewModel {
    public RecommendationDesiresPrimaryViewModel(Config config) {
        // Differs from the other questions only in its two string resources.
        super(config, R.string.recommendations_desires_primary_title, R.string.recommendations_desires_primary_subtitle);
    }
}
