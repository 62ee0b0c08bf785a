/*
 * User flavour of the Options base: it supplies the user_sort_index and user_tags argument keys
 * and SortHelper's user sort mapping for the inherited config. RecommendedUserOptions overrides
 * only the default sort index.
 */
package com.galvotor.options;

import com.galvotor.config.Config;
import com.galvotor.util.SortHelper;

import java.util.Map;

public class UserOptions extends Options {
    public static final String USER_SORT_INDEX_PARAM = "user_sort_index";
    public static final String USER_TAGS_PARAM = "user_tags";

    public UserOptions(Config config) {
        super(config);
    }

    @Override
    protected String getSortIndexArgKey() {
        return USER_SORT_INDEX_PARAM;
    }

    @Override
    protected String getTagsArgKey() {
        return USER_TAGS_PARAM;
    }

    @Override
    protected Map<String, Integer> getSortMapping() {
        return SortHelper.getUserSortMapping(mConfig);
    }
}
