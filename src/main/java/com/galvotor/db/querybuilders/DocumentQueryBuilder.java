package com.galvotor.db.querybuilders;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * documents, the library: the documents held about an item, with that item (its owner, owner_type_id 2/3/4/7).
 * Parameters: any column (owner_id, owner_type_id, id), order (0: by owner), limit.
 */
public class DocumentQueryBuilder extends QueryBuilder {

    /**
     * Only the _id alias is given, so readers of this projection get the document id as _id alone.
     */
    public static final String[] DOCUMENTS_PROJECTION = {
            "documents.id AS _id",
            "documents.title AS title",
            "documents.url AS url",
            "documents.owner_type_id AS owner_type_id",
            "items.display_value AS item_display_value",
            // an owner without an icon gets "", which IconLoader shows as the placeholder
            "IFNULL(items.icon_uri, '') AS item_icon_uri"};

    public DocumentQueryBuilder(String[] projection, Map<String, Object> params) {
        super("documents", projection, params);
    }

    @Override
    protected void addJoins(SqlQuery query) {
        // INNER JOIN drops documents whose owner has no items row, so such documents never appear
        // in the library.
        query.join("INNER JOIN items ON items.z_id = documents.owner_id AND items.z_type_id = documents.owner_type_id");
    }

    @Override
    protected List<String> getSortOptions() {
        // This is the only option, so order 0 is the only one. Documents group by owner type, then
        // owner name, with owner_id keeping same-named owners apart, then title.
        return Collections.singletonList("documents.owner_type_id ASC, items.display_value ASC, documents.owner_id ASC, "
                + "documents.title ASC");
    }
}
