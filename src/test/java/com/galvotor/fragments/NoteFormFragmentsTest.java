/*
 * Covers the note editor for exhibitor 202 of type 3. The first test creates a note from the
 * detail page's menu and then reopens the same action to edit it, checking the server row, the
 * local row and that only one note exists. The second test opens the creator directly and saves
 * blank content. setUp signs in and syncs a fresh StandInFixture, so the exhibitor is in the local
 * data before any screen opens. save always settles after clicking done, so each result can be
 * checked right away.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.util.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvotor.syncadapters.StandInFixture.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Ada's notes about exhibitor 202 on conference 1
@RunWith(RobolectricTestRunner.class)
public class NoteFormFragmentsTest {
    private StandInFixture standIn;
    private Config ada;
    private Router router;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());
        router = new Router(standIn.app);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aNoteIsCreatedThenEditedFromTheDetailPage() {
        // showItem starts the page itself, so settle is used to get hold of the new activity.
        router.showItem(202, 3);
        Activity page = AppHost.settle();
        shadowOf(page).clickMenuItem(R.id.menu_note);
        Activity form = AppHost.settle();
        // The title prefix tells the modes apart: Create for a new note, Update once one is
        // stored.
        assertEquals("Create note - Blue Harbor Analytics", AppHost.title(form).toString());
        assertTrue(AppHost.visibleTexts(form).contains("Blue Harbor Analytics"));
        save(form, "Ask for the analytics demo.");

        assertSame(page, AppHost.resumedActivity());
        // The new id isn't known in advance, so it is read from the local notes table by the item
        // the note is about and then used to fetch the server row.
        long id = Long.parseLong(standIn.string(ada, "notes", "id", params("about_id", 202, "about_type_id", 3)));
        assertEquals(1001, standIn.server.getRow(1, "notes", id).get("user_id").getAsLong());
        assertEquals("Ask for the analytics demo.", standIn.server.getRow(1, "notes", id).get("content").getAsString());

        // the note action again opens the editor on the stored note
        shadowOf(page).clickMenuItem(R.id.menu_note);
        Activity editor = AppHost.settle();
        assertEquals("Update note - Blue Harbor Analytics", AppHost.title(editor).toString());
        EditText content = (EditText) editor.findViewById(R.id.note_content_input);
        assertEquals("Ask for the analytics demo.", content.getText().toString());
        save(editor, "Demo booked for Tuesday.");

        // The edit updates the same id on both sides, and a count of one shows that no second note
        // was created.
        assertEquals("Demo booked for Tuesday.", standIn.server.getRow(1, "notes", id).get("content").getAsString());
        assertEquals("Demo booked for Tuesday.", standIn.string(ada, "notes", "content", params("id", id)));
        assertEquals(1, standIn.count(ada, "notes", params("about_id", 202)));
    }

    @Test
    public void aBlankNoteIsRefusedAndTheFormStays() {
        // Starting the creator intent directly leaves the detail page out of the blank-content
        // case.
        Activity form = AppHost.start(router.getNoteCreatorIntent(202L, 3, "Blue Harbor Analytics"));
        save(form, "");

        assertSame(form, AppHost.resumedActivity());
        assertEquals("Content can't be blank",
                ((EditText) form.findViewById(R.id.note_content_input)).getError().toString());
        // A count of zero shows that the refused save stored nothing locally.
        assertEquals(0, standIn.count(ada, "notes", params("about_id", 202)));
    }

    private static void save(Activity form, String content) {
        ((EditText) form.findViewById(R.id.note_content_input)).setText(content);
        shadowOf(form).clickMenuItem(R.id.menu_note_done);
        AppHost.settle();
    }
}
