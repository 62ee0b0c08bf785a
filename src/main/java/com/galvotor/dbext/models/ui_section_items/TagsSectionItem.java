package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

/** The tags of the entity a section is about, shown as cards. */
public class TagsSectionItem extends UiSectionItem {
    /**
     * The four lists are independent. Nothing here aligns them by index, checks them for null or
     * copies them, so later changes to a passed list show through.
     */
    private final UiSection mSection;
    private final List<String> mTagNames;
    private final List<String> mAllTagNames;
    private final List<String> mUserTagNames;
    private final List<String> mLeafTagFullNames;

    /**
     * tagNames: display names of the entity's tags; allTagNames: the account tags they fall under;
     * userTagNames: the current user's tags; leafTagFullNames: full names of the leaves of the account tag tree.
     */
    public TagsSectionItem(UiSection section, List<String> tagNames, List<String> allTagNames,
                           List<String> userTagNames, List<String> leafTagFullNames) {
        mSection = section;
        mTagNames = tagNames;
        mAllTagNames = allTagNames;
        mUserTagNames = userTagNames;
        mLeafTagFullNames = leafTagFullNames;
    }

    public UiSection getSection() {
        return mSection;
    }

    public List<String> getTagNames() {
        return mTagNames;
    }

    public List<String> getAllTagNames() {
        return mAllTagNames;
    }

    public List<String> getUserTagNames() {
        return mUserTagNames;
    }

    public List<String> getLeafTagFullNames() {
        return mLeafTagFullNames;
    }
}
