package com.galvotor.db.querybuilders;

import android.text.TextUtils;

import com.galvotor.dbext.ConferenceSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the SELECT for a table from the parameters of a content URI (or of a model finder). All filtering comes
 * from the parameters; their values arrive as strings ("true", "7", "(2,3)") or as objects, and a null value means
 * "no filter". Parameters a builder does not know (db_name, session_id, db_id...) are ignored.
 *
 * Parameters common to the builders: {@code order} (an index into the table's sort options, or an ORDER BY clause),
 * {@code limit} (0 or less: none), {@code id}.
 * This base class is the builder of the tables without their own: equality on every parameter that names a column.
 */
public class QueryBuilder {
    public static final String ORDER_PARAM = "order";
    public static final String LIMIT_PARAM = "limit";
    public static final String TERMS_PARAM = "terms";
    /** The user whose recommendations are joined and who is left out of attendee lists. */
    public static final String CURRENT_USER_ID_PARAM = "current_user_id";
    /** Comma-separated tag ids: only rows carrying one of these tags. */
    public static final String TAG_IDS_PARAM = "tag_ids";
    /** With tag_ids: the purpose the tags must have. */
    public static final String PURPOSE_PARAM = "purpose";
    /** The Mapwize place id of a feature: the row that feature points at. */
    public static final String FEATURE_CLIENT_ID_PARAM = "feature_client_id";

    protected final String mTable;
    protected final String[] mProjection;
    protected final Map<String, Object> mParams;

    public QueryBuilder(String table, String[] projection, Map<String, Object> params) {
        mTable = table;
        mProjection = projection;
        // Holding an empty map means every parameter lookup below can skip a null check.
        mParams = params != null ? params : Collections.<String, Object>emptyMap();
    }

    public static QueryBuilder forTable(String table, String[] projection, Map<String, Object> params) {
        switch (table) {
            case "actions":
                return new ActionQueryBuilder(projection, params);
            case "documents":
                return new DocumentQueryBuilder(projection, params);
            case "events":
                return new EventQueryBuilder(projection, params);
            case "exhibitors":
                return new ExhibitorQueryBuilder(projection, params);
            case "features":
                return new FeatureQueryBuilder(projection, params);
            case "items":
                return new ItemQueryBuilder(projection, params);
            case "posters":
                return new PosterQueryBuilder(projection, params);
            case "recommendations":
                return new RecommendationQueryBuilder(projection, params);
            case "tags":
                return new TagQueryBuilder(projection, params);
            case "users":
                return new UserQueryBuilder(projection, params);
            default:
                // Only tables the helper knows get the generic builder, since addFilters needs
                // their column set.
                if (ConferenceSQLiteOpenHelper.columnsOf(table) == null) {
                    throw new IllegalArgumentException("Unknown table: " + table);
                }
                return new QueryBuilder(table, projection, params);
        }
    }

    public SqlQuery getSqlQuery() {
        SqlQuery query = new SqlQuery(mTable);
        // A null or empty projection selects _id plus every column of the table.
        query.select(mProjection != null && mProjection.length > 0 ? mProjection : getDefaultProjection());
        addJoins(query);
        addFilters(query);
        addOrder(query);
        // intValue keeps the low 32 bits. A limit of 0 or less reaches SqlQuery and adds no LIMIT.
        Long limit = getLong(LIMIT_PARAM);
        if (limit != null) {
            query.limit(limit.intValue());
        }
        return query;
    }

    protected String getIdColumn() {
        return mTable + ".id";
    }

    protected String[] getDefaultProjection() {
        return new String[]{getIdColumn() + " AS _id", mTable + ".*"};
    }

    protected void addJoins(SqlQuery query) {
    }

    /** Equality on each parameter naming a column of the table; true/false compare as 1/0. */
    protected void addFilters(SqlQuery query) {
        Set<String> columns = ConferenceSQLiteOpenHelper.columnsOf(mTable);
        for (Map.Entry<String, Object> param : mParams.entrySet()) {
            String value = getString(param.getKey());
            // Parameters that are not columns (order, limit, db_name...) are skipped here.
            if (value != null && columns.contains(param.getKey())) {
                if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                    // SQLite stores booleans as integers, so "TRUE" or "false" becomes "1" or "0"
                    // before comparing.
                    value = value.equalsIgnoreCase("true") ? "1" : "0";
                }
                // The value is bound as an argument, never pasted into the text.
                query.where(mTable + "." + param.getKey() + " = ?", value);
            }
        }
    }

    /** The ORDER BY clauses the "order" index selects (the sort display list of the table). */
    protected List<String> getSortOptions() {
        return Collections.emptyList();
    }

    /** Appended to every order, so that rows always come in a defined order. */
    protected String getTieBreakOrder() {
        return getIdColumn() + " ASC";
    }

    /** The text a search ranks on (Relevance sort), or null. */
    protected String getRelevanceColumn() {
        return null;
    }

    protected String getDefaultOrder() {
        List<String> options = getSortOptions();
        // With no sort options there is no default order, and only the tie break is used.
        return options.isEmpty() ? null : options.get(0);
    }

    /**
     * "order" is an index into getSortOptions() or an ORDER BY clause (§9.1). An index past the list is the
     * Relevance sort when there are search terms, else the default order.
     */
    protected void addOrder(SqlQuery query) {
        String order = getString(ORDER_PARAM);
        String tieBreak = getTieBreakOrder();
        String orderBy = getDefaultOrder();
        if (order != null) {
            // A negative number such as "-1" also matches, and it falls through to the default
            // order.
            if (order.matches("-?\\d+")) {
                int index = Integer.parseInt(order);
                List<String> options = getSortOptions();
                if (index >= 0 && index < options.size()) {
                    orderBy = options.get(index);
                } else if (index >= options.size() && getRelevanceColumn() != null && !getTerms().isEmpty()) {
                    String relevance = "CASE WHEN " + getRelevanceColumn() + " LIKE ? ESCAPE '\\' THEN 0 ELSE 1 END";
                    // Only the first search word ranks rows. Its LIKE argument goes with ORDER BY,
                    // not with WHERE.
                    query.orderBy(join(relevance, orderBy, tieBreak), likeEscape(getTerms().get(0)) + "%");
                    return;
                }
            } else {
                // Any non-numeric value is used verbatim as the ORDER BY clause.
                orderBy = order;
            }
        }
        query.orderBy(join(orderBy, tieBreak));
    }

    private static String join(String... clauses) {
        List<String> parts = new ArrayList<>();
        for (String clause : clauses) {
            // Null or empty parts are dropped, so a missing default order leaves no stray comma.
            if (!TextUtils.isEmpty(clause)) {
                parts.add(clause);
            }
        }
        return TextUtils.join(", ", parts);
    }

    // ---- parameters

    /** The value as a string; null when absent, null or empty. */
    protected String getString(String key) {
        Object value = mParams.get(key);
        if (value == null) {
            return null;
        }
        String string = value.toString();
        // An empty string counts as absent, so "order=" or "limit=" means no order or limit was
        // given.
        return string.isEmpty() ? null : string;
    }

    protected boolean isTrue(String key) {
        String value = getString(key);
        // Only "true" in any case or "1" counts. "yes", "0" or an absent key is false.
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    protected Long getLong(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try {
            // Surrounding spaces are allowed. Any other text fails the whole query with
            // IllegalArgumentException.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number: " + key + "=" + value);
        }
    }

    /** A list of ids, "1,2,3" or "(1,2,3)", checked to be numbers so it can go into the SQL text; null if absent. */
    protected String getIdList(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        String list = value.trim();
        // Only one outer pair of parentheses is removed, so "((1))" is rejected.
        if (list.startsWith("(") && list.endsWith(")")) {
            list = list.substring(1, list.length() - 1);
        }
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            id = id.trim();
            if (!id.isEmpty()) {
                if (!id.matches("-?\\d+")) {
                    throw new IllegalArgumentException("Not a list of ids: " + key + "=" + value);
                }
                ids.add(id);
            }
        }
        // "()" or " , " yields no ids and so null, which means no filter rather than an empty IN.
        return ids.isEmpty() ? null : TextUtils.join(",", ids);
    }

    protected List<String> getTerms() {
        String terms = getString(TERMS_PARAM);
        List<String> words = new ArrayList<>();
        if (terms != null) {
            // Runs of whitespace split words, so "  ann   lee " gives ["ann", "lee"].
            for (String word : terms.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    protected static String likeEscape(String text) {
        // Backslash is doubled first so the escapes added for % and _ are not escaped again.
        // "5%_a" becomes "5\%\_a".
        return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    // ---- filters shared by the item tables (users 2, exhibitors 3, events 4, posters 7)

    protected void addIdFilter(SqlQuery query) {
        Long id = getLong("id");
        if (id != null) {
            query.where(getIdColumn() + " = " + id);
        }
    }

    /** Every word of "terms" must appear in one of the columns. */
    protected void addTermsFilter(SqlQuery query, String... columns) {
        for (String word : getTerms()) {
            List<String> conditions = new ArrayList<>();
            List<String> args = new ArrayList<>();
            for (String column : columns) {
                conditions.add(column + " LIKE ? ESCAPE '\\'");
                args.add("%" + likeEscape(word) + "%");
            }
            // Each word is its own WHERE group (ANDed), and inside it the columns are ORed. There
            // is one bound argument per column.
            query.where(TextUtils.join(" OR ", conditions), args.toArray(new String[args.size()]));
        }
    }

    /**
     * The EXISTS is left open so a caller can append a condition on taggings before closing it.
     */
    private String taggedWith(int zTypeId, String tagIds) {
        return "EXISTS (SELECT 1 FROM taggings WHERE taggings.z_id = " + getIdColumn()
                + " AND taggings.z_type_id = " + zTypeId + " AND taggings.tag_id IN (" + tagIds + ")";
    }

    /** tag_ids (+ purpose): rows carrying one of the tags. */
    protected void addTagFilter(SqlQuery query, int zTypeId) {
        String tagIds = getIdList(TAG_IDS_PARAM);
        if (tagIds != null) {
            String purpose = getString(PURPOSE_PARAM);
            if (purpose != null) {
                // The purpose condition sits inside the EXISTS, so it applies to the same tagging
                // row.
                query.where(taggedWith(zTypeId, tagIds) + " AND taggings.purpose = ?)", purpose);
            } else {
                query.where(taggedWith(zTypeId, tagIds) + ")");
            }
        }
    }

    /** discover=true: rows sharing a tag with current_user_tag_ids; without those ids, no rows (§9.6). */
    protected void addDiscoverFilter(SqlQuery query, int zTypeId) {
        if (isTrue("discover")) {
            String tagIds = getIdList("current_user_tag_ids");
            if (tagIds == null) {
                // A WHERE of 0 is always false, so discover without tag ids returns no rows.
                query.where("0");
            } else {
                query.where(taggedWith(zTypeId, tagIds) + ")");
            }
        }
    }

    protected void addFeatureFilter(SqlQuery query, int zTypeId) {
        String clientId = getString(FEATURE_CLIENT_ID_PARAM);
        if (clientId != null) {
            query.where("EXISTS (SELECT 1 FROM features WHERE features.target_id = " + getIdColumn()
                    + " AND features.target_type_id = " + zTypeId + " AND features.client_id = ?)", clientId);
        }
    }

    protected boolean isRecommendationJoined() {
        // Either flag joins recommendations, and the sort options depend on it.
        return isTrue("recommended") || isTrue("recommended_optional");
    }

    /**
     * recommended=true: INNER JOIN the recommendations of the current user for the rows (only recommended rows);
     * recommended_optional=true: LEFT JOIN (weight may be null). Without current_user_id every recommendation of
     * the (per-account) database counts.
     */
    protected void addRecommendationJoin(SqlQuery query, int targetTypeId) {
        if (isRecommendationJoined()) {
            // recommended wins when both flags are true.
            String join = isTrue("recommended") ? "INNER JOIN" : "LEFT JOIN";
            String on = "recommendations.target_id = " + getIdColumn() + " AND recommendations.target_type_id = "
                    + targetTypeId;
            Long userId = getLong(CURRENT_USER_ID_PARAM);
            if (userId != null) {
                // 2 is the users' type id, so only recommendations made by that user are joined.
                on += " AND recommendations.from_id = " + userId + " AND recommendations.from_type_id = 2";
            }
            query.join(join + " recommendations ON " + on);
        }
    }
}
