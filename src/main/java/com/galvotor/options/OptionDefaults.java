/*
 * Turns a menu item's JSON parameter string into default list filters. Only the "filters" object
 * is read: "order" is mapped to an index through the caller's sortIndexes map, "tag_ids" are
 * resolved to Tag rows through the config's database helper, and "tag_purpose", "track_id" and
 * "group_id" are copied when present and meaningful. Any key that is absent, empty or rejected
 * leaves its field at the default, so callers can treat -1, an empty tag list and a null purpose
 * as "not set". The factory returns null when there is nothing to parse.
 */
package com.galvotor.options;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvotor.config.Config;
import com.galvotor.db.models.Tag;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OptionDefaults {
  /**
   * Stays -1 unless "order" names a key present in sortIndexes.
   */
  private int mSortIndex = -1;
  /**
   * Starts as an empty list, not null, and is replaced only when at least one tag id resolves to a
   * row.
   */
  private List<Tag> mTags = new ArrayList<>();
  /**
   * The parser never stores 0 or -1 here, so -1 reliably means no track filter; the same rule
   * holds for mGroupId.
   */
  private long mTrackId = -1;
  private long mGroupId = -1;
  private String mTagPurpose = null;

  /**
   * Returns null when parameters is null or empty, or has no "filters" object. For example,
   * {"filters":{"order":"name"}} with sortIndexes {"name": 2} gives sortIndex 2 and every other
   * field at its default.
   */
  public static OptionDefaults initFromMenuItemParameters(Config config, String parameters,
      Map<String, Integer> sortIndexes) {
    if (!TextUtils.isEmpty(parameters)) {
      JsonParser parser = new JsonParser();
      // Gson throws if the top-level value is not a JSON object; getAsJsonObject("filters")
      // returns null when the key is absent.
      JsonObject paramsJsonObj = parser.parse(parameters).getAsJsonObject();
      JsonObject filtersJsonObj = paramsJsonObj.getAsJsonObject("filters");
      if (filtersJsonObj != null) {
        OptionDefaults optionDefaults = new OptionDefaults();

        // A null map skips the order lookup entirely, leaving the sort index at -1.
        if (sortIndexes != null) {
          JsonElement order = filtersJsonObj.get("order");
          if (order != null) {
            String orderStr = order.getAsString();
            if (!TextUtils.isEmpty(orderStr)) {
              Integer sortIndex = sortIndexes.get(orderStr);
              if (sortIndex != null) {
                optionDefaults.setSortIndex(sortIndex);
              }
            }
          }
        }

        JsonElement tagIdsObj = filtersJsonObj.get("tag_ids");
        if (tagIdsObj != null && tagIdsObj.isJsonArray()) {
          JsonArray tagIdsArray = tagIdsObj.getAsJsonArray();
          if (tagIdsArray != null) {
            List<Tag> tags = new ArrayList<>();
            for (int i = 0; i < tagIdsArray.size(); i++) {
              // Each element is read as a string, so both "12" and 12 work; a non-numeric id makes
              // Long.parseLong below throw NumberFormatException.
              String tagIdStr = tagIdsArray.get(i).getAsString();
              if (!TextUtils.isEmpty(tagIdStr)) {
                // Ids with no matching row are dropped. For example, ["5","99"] where only 5
                // exists yields one tag; a repeated id that resolves is added again each time.
                Tag tag = Tag.findById(config.getDbHelper(), Long.parseLong(tagIdStr));
                if (tag != null) {
                  Log.v("OptionDefaults", "Tag display name = " + tag.getDisplayName());
                  tags.add(tag);
                }
              }
            }

            // If no id resolved, the default empty list is kept rather than being swapped for
            // another empty list.
            if (!tags.isEmpty()) {
              optionDefaults.setTags(tags);
            }
          }
        }


        JsonElement tagPurposeElem = filtersJsonObj.get("tag_purpose");
        if (tagPurposeElem != null) {
          String tagPurposeStr = tagPurposeElem.getAsString();
          if (!TextUtils.isEmpty(tagPurposeStr)) {
            optionDefaults.setTagPurpose(tagPurposeStr);
          }
        }

        JsonElement trackIdElem = filtersJsonObj.get("track_id");
        if (trackIdElem != null) {
          String trackIdStr = trackIdElem.getAsString();
          if (!TextUtils.isEmpty(trackIdStr)) {
            long trackId = Long.parseLong(trackIdStr);
            // Both 0 and -1 count as "no track". For example, "0" leaves mTrackId at -1, and "17"
            // sets it to 17.
            if (trackId != 0 && trackId != -1) {
              optionDefaults.setTrackId(trackId);
            }
          }
        }

        JsonElement groupIdElem = filtersJsonObj.get("group_id");
        if (groupIdElem != null) {
          String groupIdStr = groupIdElem.getAsString();
          if (!TextUtils.isEmpty(groupIdStr)) {
            long groupId = Long.parseLong(groupIdStr);
            // Same rule as the track id: 0 and -1 leave mGroupId unset.
            if (groupId != 0 && groupId != -1) {
              optionDefaults.setGroupId(groupId);
            }
          }
        }

        // Returned whenever "filters" exists, even if none of its keys matched, in which case all
        // fields keep their defaults.
        return optionDefaults;
      }
    }

    return null;
  }

  public int getSortIndex() {
    return mSortIndex;
  }

  public void setSortIndex(int sortIndex) {
    mSortIndex = sortIndex;
  }

  public List<Tag> getTags() {
    return mTags;
  }

  public void setTags(List<Tag> tags) {
    mTags = tags;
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

  public void setGroupId(long groupId) {
    mGroupId = groupId;
  }

  public String getTagPurpose() {
    return mTagPurpose;
  }

  public void setTagPurpose(String tagPurpose) {
    mTagPurpose = tagPurpose;
  }
}
