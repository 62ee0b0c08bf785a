package com.galvotor.fragments.ui_sections;

/**
 * A meeting's page (z_id, negative for meetings): its title and the meeting sections.
 */
public class MeetingSectionFragment extends EventSectionFragment {

    @Override
    public int getZTypeId() {
        // Same type id 4 as events, so notes use it too. Only the section type and the screen name
        // differ.
        return 4;
    }

    @Override
    public String getSectionType() {
        return "UiSections::Meetings";
    }

    @Override
    public String getScreenName() {
        return "/meeting/member";
    }
}
