package com.galvotor.viewmodels;

import com.galvotor.R;
import com.galvotor.config.Config;

/**
 * The fourth question: the other tags the user is looking for.
 */
public class RecommendationDesiresSecondaryViewModel extends RecommendationTagsViewModel {
    public RecommendationDesiresSecondaryViewModel(Config config) {
        // Differs from the other questions only in its two string resources.
        super(config, R.string.recommendations_desires_secondary_title, R.string.recommendations_desires_secondary_subtitle);
    }
}
