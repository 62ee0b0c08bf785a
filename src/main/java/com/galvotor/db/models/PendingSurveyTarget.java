package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.Map;

/** A survey the user has still to answer about an item (target_z_id + target_z_type_id). */
public class PendingSurveyTarget {
    public String surveyTitle;
    public String displayValue;
    private long mId;
    private String mSurveyLinkUrl;

    /** Keys are columns of pending_survey_targets (e.g. target_z_id, target_z_type_id); the first match or null. */
    public static PendingSurveyTarget findByParams(DbHelper db, Map<String, Object> params) {
        // Values become strings in DbHelper.query. Null params match every row, so the first
        // pending target of any item is returned.
        return RowSets.first(RowSets.query(db, "pending_survey_targets", null, params), true,
                             new RowSets.Mapper<PendingSurveyTarget>() {
            @Override
            public PendingSurveyTarget map(AndroidDbRowSet rowSet) {
                PendingSurveyTarget target = new PendingSurveyTarget();
                target.mId = rowSet.getLong("id");
                target.surveyTitle = rowSet.getString("survey_title");
                target.displayValue = rowSet.getString("display_value");
                target.mSurveyLinkUrl = rowSet.getString("survey_link_url");
                return target;
            }
        });
    }

    public long getId() {
        return mId;
    }

    public String getSurveyLinkUrl() {
        return mSurveyLinkUrl;
    }
}
