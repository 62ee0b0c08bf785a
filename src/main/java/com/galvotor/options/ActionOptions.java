/*
 * Options for action lists filtered by sender and target id and type id. Each value is read from
 * the fragment args only when its key is present.
 */
package com.galvotor.options;

import android.os.Bundle;

import com.galvotor.config.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** The pending actions of a sender (from) or about a target. */
public class ActionOptions extends Options {
    public static final String ACTION_FROM_ID_PARAM = "action_from_id";
    public static final String ACTION_FROM_TYPE_ID_PARAM = "action_from_type_id";
    public static final String ACTION_TARGET_ID_PARAM = "action_target_id";
    public static final String ACTION_TARGET_TYPE_ID_PARAM = "action_target_type_id";

    /**
     * Boxed so that an absent argument stays null rather than 0.
     */
    private Long mFromId;
    private Integer mFromTypeId;
    private Long mTargetId;
    private Integer mTargetTypeId;

    public ActionOptions(Config config) {
        super(config);
    }

    @Override
    public void initFromArgs(Bundle args) {
        // The base reads no sort index or tags here, since this class names no arg keys for them.
        super.initFromArgs(args);
        if (args != null) {
            if (args.containsKey(ACTION_FROM_ID_PARAM)) {
                mFromId = args.getLong(ACTION_FROM_ID_PARAM);
            }
            if (args.containsKey(ACTION_FROM_TYPE_ID_PARAM)) {
                mFromTypeId = args.getInt(ACTION_FROM_TYPE_ID_PARAM);
            }
            if (args.containsKey(ACTION_TARGET_ID_PARAM)) {
                mTargetId = args.getLong(ACTION_TARGET_ID_PARAM);
            }
            if (args.containsKey(ACTION_TARGET_TYPE_ID_PARAM)) {
                mTargetTypeId = args.getInt(ACTION_TARGET_TYPE_ID_PARAM);
            }
        }
    }

    @Override
    protected Map<String, Object> getParams() {
        // Replaces the base parameters entirely: no order, terms, tags, track, group or current
        // user id, only these four, with null for any not given.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("from_id", mFromId);
        params.put("from_type_id", mFromTypeId);
        params.put("target_id", mTargetId);
        params.put("target_type_id", mTargetTypeId);
        return params;
    }
}
