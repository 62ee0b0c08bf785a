package com.galvotor.fragments.ui_sections;

/**
 * A lead's page (z_id): the person scanned at the exhibitor's booth.
 */
public class LeadSectionFragment extends UserSectionFragment {

    @Override
    public int getZTypeId() {
        // Leads are users: with type 2 the inherited getAboutItem loads the User, and basic info
        // comes from describe.
        return 2;
    }

    @Override
    public String getSectionType() {
        return "UiSections::Lead";
    }

    @Override
    public String getScreenName() {
        return "/lead/member";
    }
}
