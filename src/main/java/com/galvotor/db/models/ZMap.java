/*
 * Reads one maps row by id into a ZMap. The viewer keeps its "ZMAP" default when the row's viewer
 * is null, and the venue id and API key columns are held in private fields that only the two
 * getters expose.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.dbext.AndroidDbRowSet;

/** A map; viewer is "MAPWIZE" (MapDTO.VIEWER_MAPWIZE) or "ZMAP". */
public class ZMap {
    public long id;
    public String name;
    public String imageUrl;
    public String viewer = "ZMAP";
    private String mMapwizeVenueId;
    private String mMapwizeApiKey;

    public String mapwizeVenueId() {
        return mMapwizeVenueId;
    }

    public String mapwizeApiKey() {
        return mMapwizeApiKey;
    }

    public static ZMap findById(DbHelper db, Long id) {
        // A null id skips the query and returns null.
        if (id == null) {
            return null;
        }
        // The row set is closed after the first row is mapped; when no row has that id, the result
        // is null.
        return RowSets.first(RowSets.query(db, "maps", null, RowSets.params("id", id)), true,
                             new RowSets.Mapper<ZMap>() {
            @Override
            public ZMap map(AndroidDbRowSet rowSet) {
                ZMap map = new ZMap();
                map.id = rowSet.getLong("id");
                map.name = rowSet.getString("name");
                map.imageUrl = rowSet.getString("image_url");
                String viewer = rowSet.getString("viewer");
                // Only a non-null viewer replaces the "ZMAP" default, so viewer is never null
                // after mapping.
                if (viewer != null) {
                    map.viewer = viewer;
                }
                map.mMapwizeVenueId = rowSet.getString("mapwize_venue_id");
                map.mMapwizeApiKey = rowSet.getString("mapwize_api_key");
                return map;
            }
        });
    }
}
