/*
 * Tag rows are read through one shared MAPPER and found by id or by a parameter map passed to the
 * tags query. Helpers resolve a comma-separated id list into tags in list order and convert tag
 * lists to and from JSON with one shared Gson. Full names are paths split on '>', and displayName
 * keeps only the last segment.
 */
package com.galvotor.db.models;

import android.text.TextUtils;

import com.galvotor.config.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.querybuilders.TagQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A tag; name is the full path "Parent>Child". */
public class Tag {
    private static final Gson GSON = new Gson();

    public long id;
    public String name;

    public String getDisplayName() {
        return displayName(name);
    }

    /** The last segment of a "Parent>Child" name. */
    public static String displayName(String fullName) {
        if (fullName == null) {
            return null;
        }
        // lastIndexOf returns -1 when there is no '>', so adding 1 keeps the whole name; "Sport >
        // Golf " yields "Golf".
        return fullName.substring(fullName.lastIndexOf('>') + 1).trim();
    }

    private static final RowSets.Mapper<Tag> MAPPER = new RowSets.Mapper<Tag>() {
        @Override
        public Tag map(AndroidDbRowSet rowSet) {
            Tag tag = new Tag();
            tag.id = rowSet.getLong("id");
            tag.name = rowSet.getString("name");
            return tag;
        }
    };

    public static Tag findById(DbHelper db, long id) {
        // The row set is closed after reading, and null comes back when no tag has that id.
        return RowSets.first(RowSets.query(db, "tags", TagQueryBuilder.TAG_PROJECTION, RowSets.params("id", id)),
                             true, MAPPER);
    }

    /**
     * Keys {z_id, z_type_id, purpose}: the tags of an item; keys {type, order}: the account tags of a type
     * (see TagQueryBuilder). A null value is no filter.
     */
    public static List<Tag> findAllByParams(DbHelper db, Map<String, Object> params) {
        return RowSets.all(RowSets.query(db, "tags", TagQueryBuilder.TAG_PROJECTION, params), true, MAPPER);
    }

    /** The tags of a comma-separated id list, in its order; unknown ids are skipped. */
    public static List<Tag> listFromString(AppConfig appConfig, String tagIdsCsv) {
        // A null config or a null or empty string gives an empty list without a query.
        if (appConfig == null || TextUtils.isEmpty(tagIdsCsv)) {
            return new ArrayList<>();
        }
        List<Long> ids = new ArrayList<>();
        for (String id : tagIdsCsv.split(",")) {
            // Parts that are not all digits, such as "" or "a1", are dropped, so "3, x,7" yields
            // ids 3 and 7. A digit run too long for a long still throws NumberFormatException.
            if (id.trim().matches("\\d+")) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        List<Tag> tags = new ArrayList<>();
        if (ids.isEmpty()) {
            return tags;
        }
        Map<Long, Tag> byId = new HashMap<>();
        // One query fetches every requested tag through the ids parameter. The map then restores
        // the caller's order, which the query does not have to keep.
        for (Tag tag : findAllByParams(appConfig.getDbHelper(), RowSets.params("ids", TextUtils.join(",", ids)))) {
            byId.put(tag.id, tag);
        }
        for (Long id : ids) {
            Tag tag = byId.get(id);
            // Tag does not override equals, so contains compares identity. A repeated id maps to
            // the same object and is added only once: "4,4" gives one tag.
            if (tag != null && !tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return tags;
    }

    public static String listToJson(List<Tag> tags) {
        // A null list serializes as "[]".
        return GSON.toJson(tags != null ? tags : Collections.<Tag>emptyList());
    }

    public static List<Tag> listFromJson(String json) {
        List<Tag> tags = TextUtils.isEmpty(json) ? null
                : GSON.<List<Tag>>fromJson(json, new TypeToken<List<Tag>>() {}.getType());
        // Empty input and a JSON null both give an empty mutable list.
        return tags != null ? tags : new ArrayList<Tag>();
    }
}
