/*
 * The detail page of a poster: sections of type UiSections::Posters for item type 7, headed by the
 * poster's title, with the Poster row handed to each section.
 */
package com.galvotor.fragments.ui_sections;

import com.galvotor.db.models.Poster;

/**
 * A poster's page (z_id): its title and the poster sections.
 */
public class PosterSectionFragment extends ParentSectionFragment {

    @Override
    public int getZTypeId() {
        return 7;
    }

    @Override
    public String getSectionType() {
        return "UiSections::Posters";
    }

    @Override
    public String getScreenName() {
        return "/poster/member";
    }

    @Override
    public String getBasicInfo(long zId) {
        Poster poster = Poster.findById(getConfig().getDbHelper(), zId);
        // Null when no poster has this id, which hides the header.
        return poster != null ? poster.getTitle() : null;
    }

    @Override
    public Object getAboutItem(long zId) {
        return Poster.findById(getConfig().getDbHelper(), zId);
    }
}
