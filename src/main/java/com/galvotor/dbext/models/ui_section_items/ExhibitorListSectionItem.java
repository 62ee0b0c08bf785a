/*
 * Pairs a UiSection with the exhibitors it loaded, so a section adapter can render them; it has
 * the same shape as the discover variant and differs only by its class.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.db.models.Exhibitor;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

public class ExhibitorListSectionItem extends UiSectionItem {
    private final UiSection mSection;
    private final List<Exhibitor> mExhibitors;

    public ExhibitorListSectionItem(UiSection section, List<Exhibitor> exhibitors) {
        mSection = section;
        mExhibitors = exhibitors;
    }

    public UiSection getSection() {
        return mSection;
    }

    public List<Exhibitor> getExhibitors() {
        return mExhibitors;
    }
}
