package com.galvotor.fragments.ui_sections;

/**
 * A person's page (z_id): name, organization and the user sections.
 */
public class UserSectionFragment extends ParentSectionFragment {

    @Override
    public int getZTypeId() {
        // Type 2 makes the inherited getAboutItem load the User, so basic info is the name and
        // organization.
        return 2;
    }

    @Override
    public String getSectionType() {
        return "UiSections::User";
    }

    @Override
    public String getScreenName() {
        return "/user/member";
    }
}
