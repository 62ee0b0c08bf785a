/*
 * Reads single users and their tags. findById maps one row through initFromRowSet. The three tag
 * helpers share the private tags query, which asks Tag.findAllByParams for tags with this user id
 * and z_type_id 2, optionally narrowed to a purpose. Results pass through a LinkedHashSet, which
 * removes duplicates and keeps query order.
 */
package com.galvotor.db.models;

import android.text.TextUtils;

import com.galvotor.db.DbHelper;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A user (attendee, speaker, the current user). */
public class User {
    /** First name, last name, company, updated, state, country (SortHelper.getUserSortDisplayOptions). */
    public static final List<String> SORT_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            "UPPER(users.first_name) ASC",
            "UPPER(users.last_name) ASC",
            "UPPER(users.organization) ASC",
            "users.updated_at DESC",
            "UPPER(users.state) ASC",
            "UPPER(users.country_name) ASC"));
    /** SORT_OPTIONS + recommendation weight (SortHelper.getRecommendedUserSortDisplayOptions). */
    public static final List<String> RECOMMENDATION_SORT_OPTIONS = Exhibitor.withWeight(SORT_OPTIONS);

    public long id;
    public String firstName;
    public String lastName;
    public String organization;
    public String state;
    public String countryName;
    public String iconUri;
    /** "unreviewed" or "reviewed", never null. */
    public String reviewedState = "unreviewed";

    public void initFromRowSet(AndroidDbRowSet rowSet) {
        id = rowSet.getLong("id");
        firstName = rowSet.getString("first_name");
        lastName = rowSet.getString("last_name");
        organization = rowSet.getString("organization");
        state = rowSet.getString("state");
        countryName = rowSet.getString("country_name");
        iconUri = rowSet.getString("icon_uri");
        String reviewed = rowSet.getString("reviewed_state");
        // A null reviewed_state falls back to "unreviewed", so the field stays non-null after
        // every read.
        reviewedState = reviewed != null ? reviewed : "unreviewed";
    }

    public static User findById(DbHelper db, Long id) {
        // A null id returns null without a query.
        if (id == null) {
            return null;
        }
        // The row set is closed after the first row is mapped; when no row matches, the result is
        // null.
        return RowSets.first(RowSets.query(db, "users", UserQueryBuilder.RECOMMENDED_ATTENDEE_LIST_PROJECTION,
                                           RowSets.params("id", id)), true, new RowSets.Mapper<User>() {
            @Override
            public User map(AndroidDbRowSet rowSet) {
                User user = new User();
                user.initFromRowSet(rowSet);
                return user;
            }
        });
    }

    private static List<Tag> tags(DbHelper db, Long userId, String purpose) {
        // A null user id gives an empty list instead of a query filtered on null.
        if (userId == null) {
            return new ArrayList<>();
        }
        // A null purpose is passed through, and Tag.findAllByParams treats a null value as no
        // filter, so every tag of the user is returned.
        return Tag.findAllByParams(db, RowSets.params("z_id", userId, "z_type_id", 2, "purpose", purpose));
    }

    /** The names of the user's tags, comma-separated ("" without any). */
    public static String getCurrentUserTags(DbHelper db, Long userId) {
        Set<String> names = new LinkedHashSet<>();
        for (Tag tag : tags(db, userId, null)) {
            names.add(tag.name);
        }
        // Duplicate names collapse to one, so tags A, B, A give "A,B"; no tags give "".
        return TextUtils.join(",", names);
    }

    /** The ids of the user's tags, comma-separated, or null without any (URI param current_user_tag_ids). */
    public static String getCurrentUserTagIds(DbHelper db, Long userId) {
        Set<Long> ids = new LinkedHashSet<>();
        for (Tag tag : tags(db, userId, null)) {
            ids.add(tag.id);
        }
        // Returns null, not an empty string, when the user has no tags or userId is null.
        return ids.isEmpty() ? null : TextUtils.join(",", ids);
    }

    public static List<String> tagNamesWithPurpose(DbHelper db, Long userId, String purpose) {
        Set<String> names = new LinkedHashSet<>();
        for (Tag tag : tags(db, userId, purpose)) {
            names.add(tag.name);
        }
        // A new list in first-seen order, with duplicate names removed.
        return new ArrayList<>(names);
    }
}
