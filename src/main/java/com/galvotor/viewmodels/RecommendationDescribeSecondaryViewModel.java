package com.galvotor.viewmodels;

import com.galvotor.R;
import com.galvotor.config.Config;

/**
 * The second question: the other tags that describe the user.
 */
public class RecommendationDescribeSecondaryViewModel extends RecommendationTagsViewModel {
    public RecommendationDescribeSecondaryViewModel(Config config) {
        // Differs from the first question only in its two string resources.
        super(config, R.string.recommendations_describe_secondary_title, R.string.recommendations_describe_secondary_subtitle);
    }
}
