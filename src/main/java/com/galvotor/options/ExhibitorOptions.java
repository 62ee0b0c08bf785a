/*
 * Options for exhibitor lists. Sort index and tags are read from the exhibitor_sort_index and
 * exhibitor_tags args, and sort names in menu item parameters map through SortHelper's exhibitor
 * mapping.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.util.SortHelper;

import java.util.Map;

public class ExhibitorOptions extends Options {
    public static final String EXHIBITOR_SORT_INDEX_PARAM = "exhibitor_sort_index";
    public static final String EXHIBITOR_TAGS_PARAM = "exhibitor_tags";

    public ExhibitorOptions(Config config) {
        super(config);
    }

    @Override
    protected String getSortIndexArgKey() {
        return EXHIBITOR_SORT_INDEX_PARAM;
    }

    @Override
    protected String getTagsArgKey() {
        return EXHIBITOR_TAGS_PARAM;
    }

    @Override
    protected Map<String, Integer> getSortMapping() {
        return SortHelper.getExhibitorSortMapping(mConfig);
    }
}
