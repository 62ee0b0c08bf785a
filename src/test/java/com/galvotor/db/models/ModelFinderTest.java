/*
 * Checks the models' static finders and row readers against the rows of a new ConferenceDbFixture,
 * built before each test. Parameter maps go straight to the finders, so nulls and numeric types
 * arrive as given, not through a URI. The tests cover tag lookups by item, purpose and account tag
 * type; the recommendation tag check; Poster reusing one instance across cursor rows; and the
 * event, meeting, feature and participant finders.
 */
package com.galvotor.db.models;

import android.database.Cursor;

import com.galvotor.db.ConferenceDbFixture;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.db.querybuilders.PosterQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelFinderTest {
    private ConferenceDbFixture fixture;

    @Before
    public void setUp() {
        fixture = new ConferenceDbFixture();
    }

    private static List<String> names(List<Tag> tags) {
        List<String> names = new ArrayList<>();
        for (Tag tag : tags) {
            names.add(tag.name);
        }
        return names;
    }

    @Test
    public void tagFindersTreatNullValuesAsNoFilter() {
        // TagsWithPurposeSection: the tags of an item, purpose null = any purpose
        Map<String, Object> params = new HashMap<>();
        params.put("z_id", 1L);
        params.put("z_type_id", 2);
        params.put("purpose", null);
        // User 1's taggings are tag 1 with no purpose and tag 2 with desires, so a null purpose
        // returns both and desires returns only tag 2.
        assertEquals(Arrays.asList("Topics>AI", "Topics>Cloud"), names(Tag.findAllByParams(fixture.db, params)));
        params.put("purpose", "desires");
        assertEquals(Arrays.asList("Topics>Cloud"), names(Tag.findAllByParams(fixture.db, params)));

        // the account tags of a type in position order; a null type = all account tags
        Map<String, Object> accountTagParams = new HashMap<>();
        accountTagParams.put("type", "exhibitor");
        accountTagParams.put("order", "account_tags.position ASC, UPPER(tags.name) ASC");
        // The exhibitor account tags sit at positions 1, 2, 3 for tags 3, 2, 1, so the position
        // sort alone fixes this order.
        assertEquals(Arrays.asList("Topics", "Topics>Cloud", "Topics>AI"),
                     names(Tag.findAllByParams(fixture.db, accountTagParams)));
        accountTagParams.put("type", null);
        // Four is every account_tags row: the three exhibitor rows plus the single user row.
        assertEquals(4, Tag.findAllByParams(fixture.db, accountTagParams).size());

        // The plain Topics row is left out, and the other two keep their position order.
        assertEquals(Arrays.asList("Topics>Cloud", "Topics>AI"), names(AccountTagTree.leafTags(fixture.db, "exhibitor")));

        assertEquals("1,2", User.getCurrentUserTagIds(fixture.db, 1L));
        // User 4 has no taggings; like a null id, this gives null rather than an empty string.
        assertNull(User.getCurrentUserTagIds(fixture.db, 4L));
        assertNull(User.getCurrentUserTagIds(fixture.db, null));
        assertEquals(Arrays.asList("Topics>Cloud"), User.tagNamesWithPurpose(fixture.db, 1L, "desires"));
        // For Topics>AI, the display name is the part after the '>'.
        assertEquals("AI", Tag.findById(fixture.db, 1).getDisplayName());
    }

    @Test
    public void recommendationTagsExistOnlyWithAnAccountTagOfTypeRecommendation() {
        // The fixture's account tags have only the types exhibitor and user, so the check stays
        // false until a recommendation row is added.
        assertFalse(AccountTag.recommendationTagsExist(fixture.db));
        ConferenceDbFixture.insert(fixture.writable(), "account_tags", "tag_id", 1, "type", "recommendation");
        assertTrue(AccountTag.recommendationTagsExist(fixture.db));
    }

    @Test
    public void posterInitFromRowSetReadsTheCurrentRowAndLeavesTheCursorAlone() {
        Cursor cursor = fixture.query("posters", PosterQueryBuilder.LIST_PROJECTION, "full_query", true,
                                      "order", Poster.SORT_OPTIONS.get(0));
        Poster poster = new Poster();

        cursor.moveToPosition(0);
        poster.initFromRowSet(new AndroidDbRowSet(cursor));
        assertEquals(0, cursor.getPosition());
        assertEquals("Alpha study", poster.getTitle());
        assertTrue(poster.hasCollateral());
        assertTrue(poster.isMyPoster());
        // The value matches the state of the poster's single action row: 1 here, and 2 for poster
        // 31 below.
        assertEquals("1", poster.getPendingActions());
        assertEquals(40, poster.getMapId());
        assertEquals("MAPWIZE", poster.getMapViewer());

        // the adapter reuses the instance for another row: nothing of the first row stays
        cursor.moveToPosition(1);
        poster.initFromRowSet(new AndroidDbRowSet(cursor));
        assertEquals(1, cursor.getPosition());
        assertEquals("Beta study", poster.getTitle());
        assertFalse(poster.hasCollateral());
        assertFalse(poster.isMyPoster());
        assertEquals("2", poster.getPendingActions());
        // Poster 31 has no map_id, so the id drops to 0 and the viewer reads ZMAP instead of
        // keeping the first row's MAPWIZE.
        assertEquals(0, poster.getMapId());
        assertEquals("ZMAP", poster.getMapViewer());

        // a loader-owned cursor stays open
        assertEquals(3, Poster.createAllFromRowSet(new AndroidDbRowSet(cursor), false).size());
        // createAllFromRowSet returned all three posters although the cursor sat on row 1, and
        // passing false left the cursor open for its owner to close.
        assertFalse(cursor.isClosed());
        cursor.close();
    }

    @Test
    public void eventAndMeetingFinders() {
        // MyScheduleAlarmService: id + query_type 7
        Map<String, Object> params = new HashMap<>();
        params.put("id", -5L);
        params.put("query_type", 7);
        Event meeting = Event.findByParams(fixture.db, EventQueryBuilder.SESSIONS_PROJECTION, params);
        assertTrue(meeting.isMyEvent);
        assertEquals(1, meeting.isMeeting);
        params.put("id", 20L);
        // Event 20 is not among query_type 7's rows (only 22 and -5), so id and query type
        // together give null.
        assertNull(Event.findByParams(fixture.db, EventQueryBuilder.SESSIONS_PROJECTION, params));

        assertTrue(Meeting.exists(fixture.db, -5));
        assertFalse(Meeting.exists(fixture.db, 20));
        Meeting.cancel(fixture.db, -5);
        assertFalse(Meeting.exists(fixture.db, -5));

        ConferenceDbFixture.insert(fixture.writable(), "features", "client_id", "place-1", "target_id", 23,
                                   "target_type_id", 4);
        assertEquals(23, Event.findByFeatureClientId(fixture.db, "place-1").id);
        // The feature row has target_type_id 4 and target 23; Event's finder resolves it, while
        // Exhibitor's gives null for the same client id.
        assertNull(Exhibitor.findByFeatureClientId(fixture.db, "place-1"));

        // a participant read back names its user or exhibitor
        ConferenceDbFixture.insert(fixture.writable(), "event_participants", "event_id", 20, "z_id", 7, "z_type_id", 3,
                                   "state", "invited");
        // This map goes to fixture.db.query directly, so event_id stays the Integer 20 rather than
        // the string that fixture.query would produce.
        EventParticipant participant = EventParticipant.createAllFromRowSet(new AndroidDbRowSet(
                fixture.db.query("event_participants", null, Collections.<String, Object>singletonMap("event_id", 20))), true).get(0);
        assertEquals(Long.valueOf(7), participant.getZId());
        assertEquals(3, participant.getZTypeId());
    }
}
