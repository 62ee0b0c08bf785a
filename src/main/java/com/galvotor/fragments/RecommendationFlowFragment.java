package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.R;
import com.galvotor.activities.FlowActivity;
import com.galvotor.db.models.Tag;
import com.galvotor.ui.ThemeBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen of the "Tag Recommendations" flow run by FlowActivity. The answers so far are kept in the flow
 * activity's fragment args, which it saves and restores, until the tag selector saves them.
 */
public abstract class RecommendationFlowFragment extends BaseFragment {
    public static final String PURPOSE_DESCRIBES = "describes";
    public static final String PURPOSE_DESIRES = "desires";
    // the account tags the questions offer
    protected static final String TAG_TYPE = "recommendation";

    /**
     * The default skip button is always shown, with the actions_skip label.
     */
    public String skipBtnLabel() {
        return getConfig().t(R.string.actions_skip);
    }

    public int skipBtnVisibility() {
        return View.VISIBLE;
    }

    /**
     * Skipping stores no answer. Answers already given stay in the flow state.
     */
    public void onClickSkip(View view) {
        nextStep();
    }

    /**
     * The host activity must be a FlowActivity, or the cast fails.
     */
    protected void nextStep() {
        ((FlowActivity) getActivity()).nextStep();
    }

    protected ThemeBinder newThemeBinder() {
        return new ThemeBinder(getBaseActivity().getThemeSettings());
    }

    /**
     * The bundle is created on first use and handed to the activity, so every step reads and
     * writes the same one.
     */
    protected Bundle getFlowState() {
        Bundle state = getBaseActivity().getFragmentArgs();
        if (state == null) {
            state = new Bundle();
            getBaseActivity().setFragmentArgs(state);
        }
        return state;
    }

    // the signed-in user's tags of the purpose, as last synced
    protected List<Tag> userTags(String purpose) {
        Long userId = getConfig().getUserId();
        // Without a signed-in user there are no tags to preselect.
        if (userId == null) {
            return new ArrayList<>();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("z_id", userId);
        params.put("z_type_id", 2);
        params.put("purpose", purpose);
        return Tag.findAllByParams(getConfig().getDbHelper(), params);
    }

    // the key of the tag ids (long[]) answering the primary or secondary question of a purpose
    protected static String answerKey(String purpose, boolean primary) {
        // For example, ("desires", false) gives "recommendation_desires_secondary".
        return "recommendation_" + purpose + (primary ? "_primary" : "_secondary");
    }
}
