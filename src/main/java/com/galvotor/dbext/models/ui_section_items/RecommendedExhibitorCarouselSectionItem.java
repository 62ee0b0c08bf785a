/*
 * Carries a section's recommended exhibitors for a carousel, together with an int count; all three
 * values are set once in the constructor and the getters return them unchanged.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.db.models.Exhibitor;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

public class RecommendedExhibitorCarouselSectionItem extends UiSectionItem {
    private final UiSection mSection;
    private final List<Exhibitor> mExhibitors;
    /**
     * Any int is accepted here, including zero or a negative value, because the constructor does
     * not check it.
     */
    private final int mDesiredTagCount;

    public RecommendedExhibitorCarouselSectionItem(UiSection section, List<Exhibitor> exhibitors, int desiredTagCount) {
        mSection = section;
        mExhibitors = exhibitors;
        mDesiredTagCount = desiredTagCount;
    }

    public UiSection getSection() {
        return mSection;
    }

    public List<Exhibitor> getExhibitors() {
        return mExhibitors;
    }

    /** How many tags the current user desires (the recommendation weights are out of these). */
    public int getDesiredTagCount() {
        return mDesiredTagCount;
    }
}
