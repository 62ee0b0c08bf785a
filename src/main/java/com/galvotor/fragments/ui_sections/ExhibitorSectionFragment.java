/*
 * The detail page of an exhibitor: sections of type UiSections::Exhibitors for item type 3, headed
 * by the exhibitor's name, with the Exhibitor row handed to each section.
 */
package com.galvotor.fragments.ui_sections;

import com.galvotor.db.models.Exhibitor;

/**
 * An exhibitor's or sponsor's page (z_id): its name and the exhibitor sections.
 */
public class ExhibitorSectionFragment extends ParentSectionFragment {

    @Override
    public int getZTypeId() {
        return 3;
    }

    @Override
    public String getSectionType() {
        return "UiSections::Exhibitors";
    }

    @Override
    public String getScreenName() {
        return "/exhibitor/member";
    }

    @Override
    public String getBasicInfo(long zId) {
        Exhibitor exhibitor = Exhibitor.findById(getConfig().getDbHelper(), zId);
        // Null when no exhibitor has this id; showSections then hides the header view.
        return exhibitor != null ? exhibitor.name : null;
    }

    @Override
    public Object getAboutItem(long zId) {
        return Exhibitor.findById(getConfig().getDbHelper(), zId);
    }
}
