package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

/** The tags of the entity a section is about, shown as a list marking the ones the user shares. */
public class UserTagsSectionItem extends TagsSectionItem {

    /**
     * Carries exactly the TagsSectionItem data. Only the subclass type selects the list rendering
     * over cards.
     */
    public UserTagsSectionItem(UiSection section, List<String> tagNames, List<String> allTagNames,
                               List<String> userTagNames, List<String> leafTagFullNames) {
        super(section, tagNames, allTagNames, userTagNames, leafTagFullNames);
    }
}
