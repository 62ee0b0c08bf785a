/*
 * Drives the new-meeting form end to end under Robolectric on a 360x640 dp screen. setUp signs the
 * ada account into a fresh StandInFixture, syncs it and opens the meetings list. Each test then
 * opens the form from that list's menu, adds participants through the autocomplete field and
 * saves, checking the server row of meeting -502 and the participant rows stored locally. openForm
 * has to run before pick, because pick relies on the form's window being visible and focused. save
 * sets all three fields on every call, so only the title differs between saves.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.Arrays;
import java.util.List;

import static com.galvotor.syncadapters.StandInFixture.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Ada's new meeting (-502) from her meetings list on conference 1, on a phone-sized screen
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class MeetingFormFragmentTest {
    /**
     * Owns the app, the server and the sync; a new one is built for each test and stopped in
     * tearDown.
     */
    private StandInFixture standIn;
    private Config ada;
    private Activity meetings;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        // login returns the account's Config, which sync, count and string take to choose whose
        // data they read.
        ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());
        // Kept so the tests can check that a successful save returns to this same list instance.
        meetings = AppHost.start(new Router(standIn.app).getMeetingsIntent());
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aMeetingWithAPickedPersonIsSavedAndComesBackInTheList() {
        Activity form = openForm();
        pick(form, "Gra");
        List<String> texts = AppHost.visibleTexts(form);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("organizer", "Ada Lovelace", "invited", "Grace Hopper")));
        // Row 0 is the organizer, whose remove button is hidden; the person picked at row 1 can be
        // removed.
        assertEquals(View.GONE, removeButton(form, 0).getVisibility());
        assertEquals(View.VISIBLE, removeButton(form, 1).getVisibility());

        save(form, "Badge data review");
        assertSame(meetings, AppHost.resumedActivity());
        // Read from the server row, so this checks that the form's time text was converted and
        // sent, not only stored locally.
        assertEquals("2031-06-12T09:00:00-04:00", standIn.server.getRow(1, "events", -502).get("start").getAsString());
        assertEquals(1001, standIn.server.getRow(1, "events", -502).get("user_id").getAsLong());
        // The picked person becomes exactly one participant row, keyed by z_id 1002, in the
        // invited state.
        assertEquals(1, standIn.count(ada, "event_participants", params("event_id", -502, "z_id", 1002, "state", "invited")));
        assertTrue(AppHost.visibleTexts(meetings).contains("Badge data review"));
    }

    @Test
    public void aRemovedParticipantIsNotInvitedAndABlankTitleIsRefused() {
        Activity form = openForm();
        pick(form, "Kath");
        pick(form, "Blue");
        // Row 1 holds the first pick, so removing it leaves the organizer and the second pick.
        removeButton(form, 1).performClick();
        AppHost.settle();
        List<String> texts = AppHost.visibleTexts(form);
        assertFalse(texts.toString(), texts.contains("Katherine Johnson"));
        assertTrue(texts.toString(), texts.contains("Blue Harbor Analytics"));

        // A blank title keeps the form on top, shows the error on the title layout and sends
        // nothing to the server.
        save(form, "");
        assertSame(form, AppHost.resumedActivity());
        assertEquals("Title can't be blank", layout(form, R.id.meeting_title_layout).getError().toString());
        assertNull(standIn.server.getRow(1, "events", -502));

        // The same form saves once the title is filled; the two participant rows are the organizer
        // and the remaining pick.
        save(form, "Analytics follow-up");
        assertEquals(2, standIn.count(ada, "event_participants", params("event_id", -502)));
        assertEquals(1, standIn.count(ada, "event_participants", params("event_id", -502, "z_id", 202, "z_type_id", 3)));
    }

    private Activity openForm() {
        shadowOf(meetings).clickMenuItem(R.id.menu_meeting_new);
        Activity form = AppHost.settle();
        // Android's part Robolectric leaves undone: the window on top is visible and has the focus
        ViewRootImpl window = form.getWindow().getDecorView().getViewRootImpl();
        // pick asserts that the popup shows, and AutoCompleteTextView only shows it when both the
        // view and its window have focus.
        window.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        return form;
    }

    // types into the participant field and picks the first suggestion
    private static void pick(Activity form, String typed) {
        AutoCompleteTextView input = (AutoCompleteTextView) form.findViewById(R.id.meeting_participant_input);
        input.requestFocus();
        // setText starts the filter; settle lets its result arrive before the popup is checked.
        input.setText(typed);
        AppHost.settle();
        assertTrue(input.isPopupShowing());
        // Selecting index 0 and then calling performCompletion takes the first suggestion, as a
        // tap on it would.
        input.setListSelection(0);
        input.performCompletion();
        AppHost.settle();
    }

    private static View removeButton(Activity form, int row) {
        // getChildAt indexes only the rows currently laid out, so row is a position among the
        // visible rows.
        return ((ListView) form.findViewById(R.id.meeting_participant_list)).getChildAt(row).findViewById(R.id.btn_remove);
    }

    private static TextInputLayout layout(Activity form, int id) {
        return (TextInputLayout) form.findViewById(id);
    }

    private static void save(Activity form, String title) {
        layout(form, R.id.meeting_title_layout).getEditText().setText(title);
        // Start and finish are set the same way on every save, so a refused save can only come
        // from the title.
        layout(form, R.id.meeting_start_layout).getEditText().setText("2031-06-12 09:00");
        layout(form, R.id.meeting_finish_layout).getEditText().setText("2031-06-12 09:30");
        // Clicking through the shadow runs the activity's menu handler without opening a menu.
        shadowOf(form).clickMenuItem(R.id.menu_meeting_done);
        AppHost.settle();
    }
}
