/*
 * Runs ConferenceDbFixture queries through the exhibitor, poster, user, event and item query
 * builders, and checks which ids come back and in what order. The cases cover flags, limit, order
 * given as an index or as SQL, the discover and recommended joins, event query types and parents,
 * term search with relevance, and the items autocomplete with its check on z_type_ids. Each
 * expected list is traced from the fixture's seeded rows in the comments below.
 */
package com.galvotor.db.querybuilders;

import android.database.Cursor;

import com.galvotor.db.ConferenceDbFixture;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Poster;
import com.galvotor.db.models.User;
import com.galvotor.dbext.AndroidDbRowSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.galvotor.db.ConferenceDbFixture.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class QueryBuilderTest {
    private static final String[] EXHIBITORS = ExhibitorQueryBuilder.LIST_PROJECTION;
    private ConferenceDbFixture fixture;

    @Before
    public void setUp() {
        fixture = new ConferenceDbFixture();
    }

    private static List<String> list(String... values) {
        return Arrays.asList(values);
    }

    @Test
    public void exhibitorListsSelectByFlagOrderAndLimit() {
        // ExhibitorListSection / SponsorListSection / MyExhibitorListFragment
        assertEquals(list("10", "11", "13"), fixture.ids("exhibitors", EXHIBITORS, "full_query", true,
                "exhibitor", true, "order", Exhibitor.SORT_OPTIONS.get(0), "limit", 0));
        // Above, name order gives 10, 11, 13 (12 lacks the exhibitor flag), and a limit of 0 still
        // returned all three. Here, 11 and 12 are the two sponsor rows.
        assertEquals(list("11", "12"), fixture.ids("exhibitors", EXHIBITORS, "full_query", true,
                "sponsor", true, "order", Exhibitor.SPONSOR_SORT_OPTIONS.get(0)));
        assertEquals(list("11"), fixture.ids("exhibitors", EXHIBITORS, "full_query", true, "mine", true,
                "exhibitor", true));
        assertEquals(list("10", "11"), fixture.ids("exhibitors", EXHIBITORS, "full_query", true,
                "exhibitor", true, "limit", 2));

        // order as an index: booth (no booth first), updated; as SQL
        assertEquals(list("13", "10", "11"), fixture.ids("exhibitors", EXHIBITORS, "exhibitor", true, "order", 1));
        // 13 has no booth. Its updated_at of 400 beats 200 for 11 and 100 for 10, and name
        // descending happens to give the same order.
        assertEquals(list("13", "11", "10"), fixture.ids("exhibitors", EXHIBITORS, "exhibitor", true, "order", 2));
        assertEquals(list("13", "11", "10"), fixture.ids("exhibitors", EXHIBITORS, "exhibitor", true,
                "order", "exhibitors.name DESC"));
        assertEquals(list("A1"), column(fixture.query("exhibitors", EXHIBITORS, "id", 10), "booth"));
    }

    @Test
    public void discoverMatchesTheUserTagsAndGivesNothingWithoutThem() {
        String[] projection = ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION;
        // Tags 1,2 match exhibitor 10 (tag 1) and 12 (tag 2); the exhibitor flag keeps 10, and the
        // sponsor flag below keeps 12.
        assertEquals(list("10"), fixture.ids("exhibitors", projection, "discover", true, "exhibitor", true,
                "current_user_tag_ids", "1,2", "full_query", true));
        assertEquals(list("12"), fixture.ids("exhibitors", projection, "discover", true, "sponsor", true,
                "current_user_tag_ids", "1,2", "full_query", true));
        // A null current_user_tag_ids matches nothing, so the list is empty rather than every
        // exhibitor.
        assertEquals(Collections.emptyList(), fixture.ids("exhibitors", projection, "discover", true,
                "exhibitor", true, "current_user_tag_ids", null, "full_query", true));

        // Poster 30 has tag 1 and poster 32 only tag 4; with no tag ids at all, the poster query
        // is empty as well.
        assertEquals(list("30"), fixture.ids("posters", PosterQueryBuilder.LIST_PROJECTION, "discover", true,
                "current_user_tag_ids", "1,2", "full_query", true, "order", Poster.SORT_OPTIONS.get(0)));
        assertEquals(Collections.emptyList(), fixture.ids("posters", PosterQueryBuilder.LIST_PROJECTION,
                "discover", true, "full_query", true));

        // attendees sharing a tag, the current user left out
        assertEquals(list("2"), fixture.ids("users", UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION,
                "discover", true, "current_user_tag_ids", "1,2", "query_type", 2, "current_user_id", 1));
    }

    @Test
    public void recommendedJoinsInnerAndRecommendedOptionalJoinsLeft() {
        String[] projection = ExhibitorQueryBuilder.RECOMMENDED_LIST_PROJECTION_WITH_WEIGHT;
        // The last recommendation sort option is passed as an index; the weights read back show a
        // descending weight order.
        int weightIndex = Exhibitor.RECOMMENDATION_SORT_OPTIONS.size() - 1;

        Cursor cursor = fixture.query("exhibitors", projection, "exhibitor", true, "recommended", true,
                "full_query", true, "current_user_id", 1, "order", weightIndex);
        // User 1 recommends 13 at 0.9, 10 at 0.5 and 12 at 0.3. Since 12 is not an exhibitor, two
        // weights remain.
        assertEquals(list("0.9", "0.5"), column(cursor, "weight"));
        // without current_user_id, every recommendation of the database counts
        assertEquals(list("11", "13", "10"), fixture.ids("exhibitors", projection, "exhibitor", true,
                "recommended", true, "order", weightIndex));
        // Of user 1's picks only 12 is a sponsor. The single recommendation of 11 comes from id
        // 99, which is also why 11 led at 0.99 above when no current_user_id was given.
        assertEquals(list("12"), fixture.ids("exhibitors", projection, "sponsor", true, "recommended", true,
                "current_user_id", 1, "order", Exhibitor.RECOMMENDATION_SPONSOR_SORT_OPTIONS.size() - 1));

        // ExhibitorBasicInfoSection: one row, weight null when not recommended
        Exhibitor beta = Exhibitor.createFromRowSet(new AndroidDbRowSet(fixture.query("exhibitors", projection,
                "full_query", true, "id", 11, "recommended_optional", true, "current_user_id", 1)), true);
        // Exhibitor 11 comes back even though user 1 recommends it nothing, because
        // recommended_optional keeps such rows.
        assertEquals(11, beta.id);
        assertNull(beta.weight);
        Exhibitor delta = Exhibitor.createFromRowSet(new AndroidDbRowSet(fixture.query("exhibitors", projection,
                "id", 13, "recommended_optional", true, "current_user_id", 1)), true);
        assertEquals(0.9, delta.weight, 0.0001);

        // The one recommendation with target_type_id 2 points user 1 at id 3.
        assertEquals(list("3"), fixture.ids("users", UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION_WITH_WEIGHT,
                "recommended", true, "query_type", 2, "current_user_id", 1,
                "order", User.RECOMMENDATION_SORT_OPTIONS.size() - 1));
    }

    @Test
    public void eventQueryTypesParentAndOrder() {
        String[] projection = EventQueryBuilder.SESSIONS_PROJECTION;
        // With no order, query_type 1 gives every event except the meeting -5, earliest start
        // first: 22, then parent 20, then its child 21.
        assertEquals(list("22", "20", "21", "23"), fixture.ids("events", projection, "query_type", 1));
        assertEquals(list("22", "20", "23"), fixture.ids("events", projection, "query_type", 2));
        // For query_type 7, only the is_my_event row 22 and the meeting -5 come back.
        assertEquals(list("22", "-5"), fixture.ids("events", projection, "query_type", 7));
        assertEquals(list("21"), fixture.ids("events", projection, "query_type", 1, "parent_id", 20));
        assertEquals(list("20", "21"), fixture.ids("events", projection, "query_type", 1, "track_id", 1));

        // SessionListFragment: count of the top-level sessions not finished yet
        Cursor count = fixture.query("events", new String[]{"count(*)"}, "query_type", 3, "parent_id", 0,
                "order", 0);
        count.moveToFirst();
        // Events 20 and 23 have not finished yet, 22 has, and 21 has a parent, so the count is 2.
        assertEquals(2, count.getInt(0));
        count.close();

        // Order index 1 puts the latest start first.
        assertEquals(list("23", "20", "22"), fixture.ids("events", projection, "query_type", 2, "order", 1));
        assertEquals(list("22", "20", "23"), fixture.ids("events", projection, "query_type", 2,
                "order", "events.title DESC"));
        // Order index 2 puts track 1's rows 20 and 21 before track 2's rows 22 and 23.
        assertEquals(list("20", "21", "22", "23"), fixture.ids("events", projection, "query_type", 1, "order", 2));
    }

    @Test
    public void termsSearchAndRelevance() {
        String[] projection = UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION;
        assertEquals(list("2"), fixture.ids("users", projection, "terms", "acme"));
        // Each word must match: user 2's first name has bob, and acm matches the start of the
        // organization.
        assertEquals(list("2"), fixture.ids("users", projection, "terms", "bob acm"));
        assertEquals(list("1", "2", "3", "4"), fixture.ids("users", projection, "terms", "a", "order", 0));
        // the index past the sort options is Relevance: last names starting with the term first
        assertEquals(list("4", "1", "2", "3"), fixture.ids("users", projection, "terms", "a",
                "order", User.SORT_OPTIONS.size()));
        // Index 2 follows the organization column: Acme, Beta, Omega, Zeta.
        assertEquals(list("2", "3", "4", "1"), fixture.ids("users", projection, "order", 2));
        assertEquals(list("4", "3", "2", "1"), fixture.ids("users", projection, "order", "users.first_name DESC"));

        assertEquals(list("31"), fixture.ids("posters", PosterQueryBuilder.LIST_PROJECTION, "terms", "beta"));
        // Index 2 puts the Uni A posters 30 and 32 before Uni B's poster 31.
        assertEquals(list("30", "32", "31"), fixture.ids("posters", PosterQueryBuilder.LIST_PROJECTION,
                "order", 2));
    }

    @Test
    public void meetingParticipantAutocompleteOnItems() {
        // EventParticipantAutocompleteListAdapter.runQueryOnBackgroundThread
        Cursor cursor = fixture.query("items", ItemQueryBuilder.MEETING_PARTICIPANT_ITEMS_PROJECTION,
                "limit", 10, "terms", "b", "meeting_participant", true, "z_type_ids", "(2,3)",
                "order", "items.z_type_id ASC");
        assertEquals(list("Bob Young", "Cobalt"), column(cursor, "display_value"));

        assertEquals(list("2", "3", "12"), fixture.ids("items", ItemQueryBuilder.MEETING_PARTICIPANT_ITEMS_PROJECTION,
                "meeting_participant", true, "order", 1));
        // Both forms of z_type_ids, "(2,3)" above and "4,7" here, are accepted; limit 2 keeps two
        // display values.
        assertEquals(list("Alpha study", "Beta study"), column(fixture.query("items", null, "z_type_ids", "4,7",
                "terms", "a", "order", 1, "limit", 2), "display_value"));

        try {
            fixture.query("items", null, "z_type_ids", "(2) OR 1=1");
            fail("z_type_ids must be a list of numbers");
        } catch (IllegalArgumentException expected) {
        }
    }
}
