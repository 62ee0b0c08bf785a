package com.galvotor.db.models;

import com.galvotor.db.DbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The account tags of a type seen as a tree by their "Parent>Child" names. */
public class AccountTagTree {

    /** The account tags of the type (every type when null) that no other one of them has as parent. */
    public static List<Tag> leafTags(DbHelper db, String tagType) {
        // A null type leaves the type filter out. The result keeps the order of position, then
        // name ignoring case.
        Map<String, Object> params = RowSets.params("type", tagType,
                                                    "order", "account_tags.position ASC, UPPER(tags.name) ASC");
        List<Tag> tags = Tag.findAllByParams(db, params);
        List<Tag> leaves = new ArrayList<>();
        for (Tag tag : tags) {
            boolean leaf = true;
            for (Tag other : tags) {
                // The ">" matters. "Food" stops being a leaf only when a "Food>…" tag exists, and
                // a "Foods" tag does not count. A tag without a name always counts as a leaf.
                if (other.name != null && tag.name != null && other.name.startsWith(tag.name + ">")) {
                    leaf = false;
                    break;
                }
            }
            if (leaf) {
                leaves.add(tag);
            }
        }
        return leaves;
    }
}
