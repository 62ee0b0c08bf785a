package com.galvotor.db.models;

import com.galvotor.dbext.AndroidDbRowSet;

/** A menu item (menu_items): a tab or drawer entry that opens its action type. */
public class ZMenuItem {
    /** The icon font code point, shown as "&#" + icon + ";". */
    public String icon;
    /** JSON object: string parameters such as "uri", and "filters" for OptionDefaults. */
    public String parametersJson;
    private long mId;
    private String mLabel;
    /**
     * Starts as "" so getActionType is never null, even before initFromRowSet.
     */
    private String mActionType = "";
    private boolean mAuthenticationRequired;

    /** Reads the row set's current row (bind time: the cursor is not moved). */
    public void initFromRowSet(AndroidDbRowSet rowSet) {
        mId = rowSet.getLong("id");
        mLabel = rowSet.getString("label");
        icon = rowSet.getString("icon");
        String actionType = rowSet.getString("action_type");
        // A NULL action_type becomes "". Callers can then compare or switch on it without a null
        // check.
        mActionType = actionType != null ? actionType : "";
        mAuthenticationRequired = rowSet.getBoolean("authentication_required");
        parametersJson = rowSet.getString("parameters");
    }

    public long getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    /** Never null. */
    public String getActionType() {
        return mActionType;
    }

    public boolean authenticationRequired() {
        return mAuthenticationRequired;
    }
}
