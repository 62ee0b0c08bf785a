/*
 * Edits an existing note. It saves through NoteCreateFragment but passes the ID_PARAM argument as
 * the note id, and on a fresh view it fills the content field with the stored note for the same
 * about id and type id.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.db.models.Note;

/**
 * Edits the user's note (ID_PARAM) about an item: the form starts with the stored content.
 */
public class NoteEditFragment extends NoteCreateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Only without saved state, so text restored after recreation is not overwritten by the
        // stored note.
        if (savedInstanceState == null) {
            Note note = Note.findByAboutIdAndAboutTypeId(getConfig().getDbHelper(), getAboutId(), getAboutTypeId());
            if (note != null) {
                getNoteContentView().setText(note.getContent());
            }
        }

        return view;
    }

    @Override
    public long getNoteId() {
        return getArgs().getLong(ID_PARAM, 0);
    }
}
