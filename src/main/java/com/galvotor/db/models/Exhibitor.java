/*
 * Holds an exhibitor row and the ORDER BY clauses exhibitor lists can use. One shared mapper turns
 * rows into Exhibitor objects for both single reads and list reads. The lookups by id or by
 * feature client id use the list projection, return null for a null key, and otherwise return the
 * first row or null, closing the row set.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An exhibitor or sponsor (sponsor == 1). */
public class Exhibitor {
    /**
     * Orders by sort_name when it is set and by name otherwise, ignoring case.
     */
    private static final String NAME_ORDER = "UPPER(IFNULL(exhibitors.sort_name, exhibitors.name)) ASC";
    private static final String BOOTH_ORDER = "UPPER(exhibitor_booths.booth) ASC";
    private static final String UPDATED_ORDER = "exhibitors.updated_at DESC";
    /**
     * Highest weight first. It needs the recommendations table in the query.
     */
    private static final String WEIGHT_ORDER = "recommendations.weight DESC";

    /** Name, booth, updated (SortHelper.getExhibitorSortDisplayOptions). */
    public static final List<String> SORT_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            NAME_ORDER, BOOTH_ORDER, UPDATED_ORDER));
    /** Sponsorship level, name, booth, updated (SortHelper.getSponsorSortDisplayOptions). */
    public static final List<String> SPONSOR_SORT_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            "IFNULL(exhibitors.sponsorship_position, 2147483647) ASC", NAME_ORDER, BOOTH_ORDER, UPDATED_ORDER));
    /** SORT_OPTIONS + recommendation weight. */
    public static final List<String> RECOMMENDATION_SORT_OPTIONS = withWeight(SORT_OPTIONS);
    /** SPONSOR_SORT_OPTIONS + recommendation weight. */
    public static final List<String> RECOMMENDATION_SPONSOR_SORT_OPTIONS = withWeight(SPONSOR_SORT_OPTIONS);

    public long id;
    public String name;
    public int sponsor;
    public String sponsorshipName;
    public String iconUri;
    public String booth;
    public boolean mine;
    /** Null unless the recommendations were joined. */
    public Double weight;

    /**
     * Copies the list, appends the weight order last and returns it read-only. The three
     * SORT_OPTIONS become four, with weight at index 3. The lists passed in are declared above, so
     * static initialisation has built them by then.
     */
    static List<String> withWeight(List<String> options) {
        List<String> result = new ArrayList<>(options);
        result.add(WEIGHT_ORDER);
        return Collections.unmodifiableList(result);
    }

    public int getSponsor() {
        return sponsor;
    }

    public void initFromRowSet(AndroidDbRowSet rowSet) {
        id = rowSet.getLong("id");
        name = rowSet.getString("name");
        sponsor = rowSet.getInt("sponsor");
        sponsorshipName = rowSet.getString("sponsorship_name");
        iconUri = rowSet.getString("icon_uri");
        booth = rowSet.getString("booth");
        mine = rowSet.getBoolean("mine");
        // getDoubleOrNull keeps weight null when the column has no value.
        weight = rowSet.getDoubleOrNull("weight");
    }

    /**
     * Has no state, so one instance serves every read.
     */
    private static final RowSets.Mapper<Exhibitor> MAPPER = new RowSets.Mapper<Exhibitor>() {
        @Override
        public Exhibitor map(AndroidDbRowSet rowSet) {
            Exhibitor exhibitor = new Exhibitor();
            exhibitor.initFromRowSet(rowSet);
            return exhibitor;
        }
    };

    /**
     * The first row as an Exhibitor, or null. close decides whether the row set is closed.
     */
    public static Exhibitor createFromRowSet(AndroidDbRowSet rowSet, boolean close) {
        return RowSets.first(rowSet, close, MAPPER);
    }

    /**
     * One Exhibitor per row, in the row set's order.
     */
    public static List<Exhibitor> createAllFromRowSet(AndroidDbRowSet rowSet, boolean close) {
        return RowSets.all(rowSet, close, MAPPER);
    }

    /**
     * A null id returns null without a query.
     */
    public static Exhibitor findById(DbHelper db, Long id) {
        if (id == null) {
            return null;
        }
        return createFromRowSet(RowSets.query(db, "exhibitors", ExhibitorQueryBuilder.LIST_PROJECTION,
                                              RowSets.params("id", id)), true);
    }

    public static Exhibitor findByFeatureClientId(DbHelper db, String featureClientId) {
        if (featureClientId == null) {
            return null;
        }
        return createFromRowSet(RowSets.query(db, "exhibitors", ExhibitorQueryBuilder.LIST_PROJECTION,
                                              RowSets.params(QueryBuilder.FEATURE_CLIENT_ID_PARAM, featureClientId)),
                                true);
    }
}
