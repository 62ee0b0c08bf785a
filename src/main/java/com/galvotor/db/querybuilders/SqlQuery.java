/*
 * Collects the parts of a SELECT through chained calls and renders them with toSql. The arguments
 * from getSelectionArgsArray line up with the '?' only because toSql writes joins, then WHERE,
 * then ORDER BY, the same order in which the three argument lists are concatenated. Calls may come
 * in any order, but each part's arguments must be passed with the text that holds their '?'.
 */
package com.galvotor.db.querybuilders;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A SELECT statement and its bind arguments, for SQLiteDatabase.rawQuery. The arguments are kept in the order
 * their '?' appear in the text: joins, then WHERE, then ORDER BY.
 */
public class SqlQuery {
    private final List<String> mColumns = new ArrayList<>();
    private final String mFrom;
    private final List<String> mJoins = new ArrayList<>();
    private final List<String> mJoinArgs = new ArrayList<>();
    private final List<String> mWheres = new ArrayList<>();
    private final List<String> mWhereArgs = new ArrayList<>();
    private String mOrderBy;
    private final List<String> mOrderArgs = new ArrayList<>();
    private int mLimit;

    public SqlQuery(String from) {
        mFrom = from;
    }

    public SqlQuery select(String... columns) {
        mColumns.addAll(Arrays.asList(columns));
        return this;
    }

    public SqlQuery join(String join, String... args) {
        mJoins.add(join);
        mJoinArgs.addAll(Arrays.asList(args));
        return this;
    }

    /** Conditions are ANDed. */
    public SqlQuery where(String condition, String... args) {
        // The parentheses keep an OR inside one condition from binding across the AND that toSql
        // puts between conditions, so two LIKEs joined by OR stay one term.
        mWheres.add("(" + condition + ")");
        mWhereArgs.addAll(Arrays.asList(args));
        return this;
    }

    public SqlQuery orderBy(String orderBy, String... args) {
        mOrderBy = orderBy;
        // A second call replaces the clause, so its old arguments are dropped too; otherwise the
        // argument count would no longer match the '?' in the text.
        mOrderArgs.clear();
        mOrderArgs.addAll(Arrays.asList(args));
        return this;
    }

    /** 0 or less: no limit. */
    public SqlQuery limit(int limit) {
        mLimit = limit;
        return this;
    }

    public String toSql() {
        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(TextUtils.join(", ", mColumns)).append(" FROM ").append(mFrom);
        for (String join : mJoins) {
            sql.append(' ').append(join);
        }
        if (!mWheres.isEmpty()) {
            sql.append(" WHERE ").append(TextUtils.join(" AND ", mWheres));
        }
        if (!TextUtils.isEmpty(mOrderBy)) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        // mLimit starts at 0, so without a limit() call no LIMIT is written.
        if (mLimit > 0) {
            sql.append(" LIMIT ").append(mLimit);
        }
        return sql.toString();
    }

    public String[] getSelectionArgsArray() {
        List<String> args = new ArrayList<>(mJoinArgs);
        args.addAll(mWhereArgs);
        args.addAll(mOrderArgs);
        return args.toArray(new String[args.size()]);
    }
}
