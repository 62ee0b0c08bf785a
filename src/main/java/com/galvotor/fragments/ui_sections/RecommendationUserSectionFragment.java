/*
 * Uses the same item type 2 and section type as UserSectionFragment; only the screen name differs.
 */
package com.galvotor.fragments.ui_sections;

/**
 * A recommended person's page (z_id).
 */
public class RecommendationUserSectionFragment extends UserSectionFragment {

    @Override
    public int getZTypeId() {
        return 2;
    }

    @Override
    public String getSectionType() {
        return "UiSections::User";
    }

    @Override
    public String getScreenName() {
        return "/recommendation/user/member";
    }
}
