/*
 * Sponsor flavour of the Options base: it supplies the sponsor_sort_index and sponsor_tags
 * argument keys and SortHelper's sponsor sort mapping. RecommendedSponsorOptions keeps all of
 * these and changes only the default sort index.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.util.SortHelper;

import java.util.Map;

public class SponsorOptions extends Options {
    public static final String SPONSOR_SORT_INDEX_PARAM = "sponsor_sort_index";
    public static final String SPONSOR_TAGS_PARAM = "sponsor_tags";

    public SponsorOptions(Config config) {
        super(config);
    }

    @Override
    protected String getSortIndexArgKey() {
        return SPONSOR_SORT_INDEX_PARAM;
    }

    @Override
    protected String getTagsArgKey() {
        return SPONSOR_TAGS_PARAM;
    }

    @Override
    protected Map<String, Integer> getSortMapping() {
        return SortHelper.getSponsorSortMapping(mConfig);
    }
}
