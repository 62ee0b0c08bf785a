/*
 * The detail page of an event: sections of type UiSections::Events for item type 4, headed by the
 * event's title, with the Event row handed to each section.
 */
package com.galvotor.fragments.ui_sections;

import com.galvotor.db.models.Event;

/**
 * A session's page (z_id): its title and the event sections.
 */
public class EventSectionFragment extends ParentSectionFragment {

    @Override
    public int getZTypeId() {
        return 4;
    }

    @Override
    public String getSectionType() {
        return "UiSections::Events";
    }

    @Override
    public String getScreenName() {
        return "/event/member";
    }

    @Override
    public String getBasicInfo(long zId) {
        Event event = Event.findById(getConfig().getDbHelper(), zId);
        // A missing event gives null, which hides the header.
        return event != null ? event.title : null;
    }

    @Override
    public Object getAboutItem(long zId) {
        return Event.findById(getConfig().getDbHelper(), zId);
    }
}
