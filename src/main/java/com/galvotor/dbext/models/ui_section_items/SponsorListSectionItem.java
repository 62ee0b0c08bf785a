/*
 * Pairs a UiSection with its sponsors, typed as Exhibitor rows, so a section adapter can render
 * them; both references are fixed at construction.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.db.models.Exhibitor;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

public class SponsorListSectionItem extends UiSectionItem {
    private final UiSection mSection;
    private final List<Exhibitor> mSponsors;

    public SponsorListSectionItem(UiSection section, List<Exhibitor> sponsors) {
        mSection = section;
        mSponsors = sponsors;
    }

    public UiSection getSection() {
        return mSection;
    }

    public List<Exhibitor> getSponsors() {
        return mSponsors;
    }
}
