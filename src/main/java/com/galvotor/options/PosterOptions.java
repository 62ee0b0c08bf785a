/*
 * Poster flavour of the Options base: it supplies the poster_sort_index and poster_tags argument
 * keys and the poster sort mapping that SortHelper builds from the inherited mConfig.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.util.SortHelper;

import java.util.Map;

public class PosterOptions extends Options {
    public static final String POSTER_SORT_INDEX_PARAM = "poster_sort_index";
    public static final String POSTER_TAGS_PARAM = "poster_tags";

    public PosterOptions(Config config) {
        super(config);
    }

    @Override
    protected String getSortIndexArgKey() {
        return POSTER_SORT_INDEX_PARAM;
    }

    @Override
    protected String getTagsArgKey() {
        return POSTER_TAGS_PARAM;
    }

    @Override
    protected Map<String, Integer> getSortMapping() {
        return SortHelper.getPosterSortMapping(mConfig);
    }
}
