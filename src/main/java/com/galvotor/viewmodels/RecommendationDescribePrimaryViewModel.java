package com.galvotor.viewmodels;

import com.galvotor.R;
import com.galvotor.config.Config;

/**
 * The first question: the one tag that describes the user best.
 */
public class RecommendationDescribePrimaryViewModel extends RecommendationTagsViewModel {
    public RecommendationDescribePrimaryViewModel(Config config) {
        // The title and subtitle come from string resources through config.t.
        super(config, R.string.recommendations_describe_primary_title, R.string.recommendations_describe_primary_subtitle);
    }
}
