/*
 * Wraps one exhibitor as a section item; unlike the list items, it holds no UiSection reference.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.db.models.Exhibitor;

public class ExhibitorBasicInfoSectionItem extends UiSectionItem {
    private final Exhibitor mExhibitor;

    public ExhibitorBasicInfoSectionItem(Exhibitor exhibitor) {
        mExhibitor = exhibitor;
    }

    public Exhibitor getExhibitor() {
        return mExhibitor;
    }
}
