package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.dbext.AndroidDbRowSet;

/** A place on a map; clientId is its Mapwize place id. */
public class Feature {
    public long id;
    public String clientId;

    public static Feature findById(DbHelper db, String[] projection, Long id) {
        if (id == null) {
            return null;
        }
        return RowSets.first(RowSets.query(db, "features", projection, RowSets.params("id", id)), true,
                             new RowSets.Mapper<Feature>() {
            @Override
            public Feature map(AndroidDbRowSet rowSet) {
                Feature feature = new Feature();
                feature.id = rowSet.getLong("id");
                feature.clientId = rowSet.getString("client_id");
                return feature;
            }
        });
    }
}
