package com.galvotor.options;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.db.models.Tag;
import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sort, search and filters of one list, turned into content-URI parameters by {@link #buildUri(Uri)}.
 * Values come from the fragment args that Router puts ({@link #initFromArgs(Bundle)}), from a menu item's
 * "filters" ({@link #applyDefaults(OptionDefaults)}) and from the filter screens (setters).
 */
public abstract class Options {
    protected final Config mConfig;
    private int mSortIndex;
    private String mTerms;
    private List<Tag> mTags = new ArrayList<>();
    private String mTagPurpose;
    /**
     * -1 means no filter; UriUtils then leaves track_id and group_id out.
     */
    private long mTrackId = -1;
    private long mGroupId = -1;

    public Options(Config config) {
        mConfig = config;
        // This runs before a subclass's own fields are set, so an override of getDefaultSortIndex
        // must not use them.
        mSortIndex = getDefaultSortIndex();
    }

    /** The sort index a list starts with. */
    public int getDefaultSortIndex() {
        return 0;
    }

    /** The fragment-args key of the sort index, or null. */
    protected String getSortIndexArgKey() {
        return null;
    }

    /** The fragment-args key of the tags (JSON of Tag.listToJson), or null. */
    protected String getTagsArgKey() {
        return null;
    }

    /** The SortHelper mapping of sort names ("name", "updated"...) to indexes, or null. */
    protected Map<String, Integer> getSortMapping() {
        return null;
    }

    public void initFromArgs(Bundle args) {
        if (args == null) {
            return;
        }
        String sortKey = getSortIndexArgKey();
        if (sortKey != null && args.containsKey(sortKey)) {
            mSortIndex = args.getInt(sortKey);
        }
        String tagsKey = getTagsArgKey();
        if (tagsKey != null && args.containsKey(tagsKey)) {
            // Replaces the current tag list rather than adding to it.
            mTags = Tag.listFromJson(args.getString(tagsKey));
        }
    }

    /** Takes the values a menu item's parameters ("filters") set; unset ones keep their value. */
    public void applyDefaults(OptionDefaults defaults) {
        if (defaults == null) {
            return;
        }
        // In OptionDefaults, -1 marks a sort index that is not set.
        if (defaults.getSortIndex() != -1) {
            mSortIndex = defaults.getSortIndex();
        }
        if (defaults.getTags() != null && !defaults.getTags().isEmpty()) {
            // The list is copied. An empty list in the defaults keeps the current tags.
            mTags = new ArrayList<>(defaults.getTags());
        }
        if (defaults.getTagPurpose() != null) {
            mTagPurpose = defaults.getTagPurpose();
        }
        if (defaults.getTrackId() != -1) {
            mTrackId = defaults.getTrackId();
        }
        if (defaults.getGroupId() != -1) {
            mGroupId = defaults.getGroupId();
        }
    }

    /** applyDefaults with the OptionDefaults of a menu item's parameters JSON (ZMenuItem.parametersJson). */
    public void initFromMenuItemParameters(String parametersJson) {
        applyDefaults(OptionDefaults.initFromMenuItemParameters(mConfig, parametersJson, getSortMapping()));
    }

    public int getSortIndex() {
        return mSortIndex;
    }

    public void setSortIndex(int sortIndex) {
        mSortIndex = sortIndex;
    }

    public String getTerms() {
        return mTerms;
    }

    public void setTerms(String terms) {
        mTerms = terms;
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void setTags(List<Tag> tags) {
        // Null becomes an empty list, so getParams and areFiltersApplied can call isEmpty.
        mTags = tags != null ? tags : new ArrayList<Tag>();
    }

    public long getTrackId() {
        return mTrackId;
    }

    public void setTrackId(long trackId) {
        mTrackId = trackId;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public boolean areFiltersApplied() {
        // Sort and search terms do not count as applied filters.
        return !mTags.isEmpty() || mTrackId != -1 || mGroupId != -1;
    }

    /** The URI parameters; UriUtils leaves out null, empty and -1 values. */
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put(QueryBuilder.ORDER_PARAM, mSortIndex);
        params.put(QueryBuilder.TERMS_PARAM, mTerms);
        // Tags with ids 5 and 9 give the value "5,9". The purpose is sent only along with tags.
        if (!mTags.isEmpty()) {
            List<Long> tagIds = new ArrayList<>();
            for (Tag tag : mTags) {
                tagIds.add(tag.id);
            }
            params.put(QueryBuilder.TAG_IDS_PARAM, TextUtils.join(",", tagIds));
            params.put(QueryBuilder.PURPOSE_PARAM, mTagPurpose);
        }
        params.put("track_id", mTrackId);
        params.put("group_id", mGroupId);
        // The current user id goes with every query built from these options.
        params.put(QueryBuilder.CURRENT_USER_ID_PARAM, mConfig.getUserId());
        return params;
    }

    /** base + db_name/session_id (Config.buildUri, unless base has them) + the parameters of these options. */
    public Uri buildUri(Uri base) {
        Uri uri = base;
        // A base that already has db_name is taken as built by Config.buildUri, so db_name and
        // session_id are not added a second time.
        if (uri.getQueryParameter("db_name") == null) {
            uri = mConfig.buildUri(uri);
        }
        return UriUtils.appendParameters(uri, getParams());
    }
}
