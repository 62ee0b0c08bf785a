package com.galvotor.db.models;

import com.galvotor.db.DbHelper;

/** The tags a conference offers for a type of item (account_tags.type: event, poster, user, exhibitor, recommendation). */
public class AccountTag {

    /** The recommendation system is on when at least one account tag has the type "recommendation". */
    public static boolean recommendationTagsExist(DbHelper db) {
        // Counts the account_tags rows of that type. Any positive count turns the system on.
        return RowSets.count(db, "account_tags", RowSets.params("type", "recommendation")) > 0;
    }
}
