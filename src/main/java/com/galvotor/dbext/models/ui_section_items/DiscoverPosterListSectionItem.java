/*
 * Pairs a UiSection with the posters it loaded, so a section adapter can render them; both
 * references are fixed at construction and the getters return them unchanged.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.db.models.Poster;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

public class DiscoverPosterListSectionItem extends UiSectionItem {
    private final UiSection mSection;
    private final List<Poster> mPosters;

    public DiscoverPosterListSectionItem(UiSection section, List<Poster> posters) {
        mSection = section;
        mPosters = posters;
    }

    public UiSection getSection() {
        return mSection;
    }

    public List<Poster> getPosters() {
        return mPosters;
    }
}
