/*
 * Holds a poster row from the list projection, the ORDER BY clauses for poster lists, and lookups
 * by id or by feature client id. A shared mapper builds each Poster through initFromRowSet. The
 * lookups return null for a null key, and otherwise the first row or null, closing the row set.
 * Every field except id is private behind a getter, and getMapViewer swaps in a default viewer
 * name when the row has none.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.db.querybuilders.PosterQueryBuilder;
import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A poster (row of PosterQueryBuilder.LIST_PROJECTION). */
public class Poster {
    /**
     * Returned by getMapViewer when the map_viewer column is null.
     */
    private static final String DEFAULT_MAP_VIEWER = "ZMAP";

    /** Title, group, institution, institution + location, location, updated (SortHelper.getPosterSortDisplayOptions). */
    public static final List<String> SORT_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            "UPPER(posters.title) ASC",
            "UPPER(posters.group_names) ASC",
            "UPPER(posters.institution) ASC",
            "UPPER(posters.institution) ASC, UPPER(posters.location) ASC",
            "UPPER(posters.location) ASC",
            "posters.updated_at DESC"));

    public long id;
    private String mTitle;
    private String mInstitution;
    private String mGroupNames;
    private String mLocation;
    private long mLocationId;
    private long mMapId;
    private String mMapViewer;
    private boolean mHasCollateral;
    private String mPendingActions;
    private boolean mMine;

    /** Reads the row set's current row (bind time: the cursor is not moved); every field is set again. */
    public void initFromRowSet(AndroidDbRowSet rowSet) {
        id = rowSet.getLong("id");
        mTitle = rowSet.getString("title");
        mInstitution = rowSet.getString("institution");
        mGroupNames = rowSet.getString("group_names");
        mLocation = rowSet.getString("location");
        mLocationId = rowSet.getLong("location_id");
        mMapId = rowSet.getLong("map_id");
        mMapViewer = rowSet.getString("map_viewer");
        mHasCollateral = rowSet.getBoolean("has_collateral");
        mPendingActions = rowSet.getString("pending_actions");
        mMine = rowSet.getBoolean("mine");
    }

    public String getTitle() {
        return mTitle;
    }

    public String getInstitution() {
        return mInstitution;
    }

    public String getGroupNames() {
        return mGroupNames;
    }

    public String getLocation() {
        return mLocation;
    }

    public long getLocationId() {
        return mLocationId;
    }

    public long getMapId() {
        return mMapId;
    }

    /** Never null: a map without a known viewer is shown by the app's own map viewer. */
    public String getMapViewer() {
        // For example, a row whose map_viewer is null gives "ZMAP".
        return mMapViewer != null ? mMapViewer : DEFAULT_MAP_VIEWER;
    }

    public boolean hasCollateral() {
        return mHasCollateral;
    }

    /** The states of the user's unsynced actions on the poster ("1" pending, other failed), or null. */
    public String getPendingActions() {
        return mPendingActions;
    }

    public boolean isMyPoster() {
        return mMine;
    }

    /**
     * Has no state, so one instance serves every read.
     */
    private static final RowSets.Mapper<Poster> MAPPER = new RowSets.Mapper<Poster>() {
        @Override
        public Poster map(AndroidDbRowSet rowSet) {
            Poster poster = new Poster();
            poster.initFromRowSet(rowSet);
            return poster;
        }
    };

    /**
     * One Poster per row. close decides whether the row set is closed afterwards.
     */
    public static List<Poster> createAllFromRowSet(AndroidDbRowSet rowSet, boolean close) {
        return RowSets.all(rowSet, close, MAPPER);
    }

    /**
     * A null id returns null without a query.
     */
    public static Poster findById(DbHelper db, Long id) {
        if (id == null) {
            return null;
        }
        return RowSets.first(RowSets.query(db, "posters", PosterQueryBuilder.LIST_PROJECTION, RowSets.params("id", id)),
                             true, MAPPER);
    }

    /**
     * The client id goes under QueryBuilder's shared feature parameter key. A null client id
     * returns null without a query.
     */
    public static Poster findByFeatureClientId(DbHelper db, String featureClientId) {
        if (featureClientId == null) {
            return null;
        }
        return RowSets.first(RowSets.query(db, "posters", PosterQueryBuilder.LIST_PROJECTION,
                                           RowSets.params(QueryBuilder.FEATURE_CLIENT_ID_PARAM, featureClientId)),
                             true, MAPPER);
    }
}
