/*
 * Shows the current user's recommendations one at a time, lets the user accept or reject the one
 * on screen, and advances after a successful update. A cursor loader fills the list once.
 * setupNextRecommendation picks the entry at recommendationIndex, saves its id in the fragment
 * args and restarts the section loader, which reads the target through getArgs. Accept and reject
 * run an UpdateRecommendationTask through the retained task fragment, and handleResult moves to
 * the next entry when the update succeeds.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.UpdateRecommendationTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Recommendation;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.ui_sections.ParentSectionFragment;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedUserSwipeFragment extends ParentSectionFragment {

    private static final String TAG = "RecommendedUserListFragment";

    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;
    private static final String CURRENT_RECOMMENDATION_ID = "CURRENT_RECOMMENDATION_ID";

    /**
     * The recommendation now on screen. It is null until the first load sets one and again after
     * an empty load. getArgs returns null and the accept and reject handlers do nothing while it
     * is null.
     */
    private Recommendation recommendation = null;
    /**
     * Index of the next recommendation to show, not the current one. setupNextRecommendation reads
     * it and then increments it.
     */
    private int recommendationIndex = 0;
    private List<Recommendation> recommendations = new ArrayList<>();

    private LoaderManager.LoaderCallbacks<Cursor> cursorLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int loaderId, final Bundle args) {
            // Limits the recommendations table to rows sent from the configured user, with both
            // source and target type ids set to 2. The parameters go on the URI, which is then
            // passed through the config's buildUri.
            Map<String, Object> recommendationParams = new HashMap<>();
            recommendationParams.put("from_id", getConfig().getUserId());
            recommendationParams.put("from_type_id", 2);
            recommendationParams.put("target_type_id", 2);
            Uri recommendationsUri = UriUtils.appendParameters(ConferenceProvider.tableUri("recommendations"), recommendationParams);

            Uri uri = getConfig().buildUri(recommendationsUri);

            return new CursorLoader(getConfig().getContext(), uri,
                    Recommendation.PROJECTION,
                    null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
            // The list is built only while it is still empty, so later loads that return rows
            // leave the current list and position unchanged.
            if (cursor != null && cursor.getCount() > 0 && recommendations.isEmpty()) {
                recommendations = Recommendation.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
                // Restores the position after recreation by searching for the id that
                // setupNextRecommendation saved in the fragment args; its index becomes the next
                // one shown. If the id is not found, the index keeps its existing value, and the
                // check below resets it to 0 when it is out of range.
                long previousRecommendationId = getFragmentArgs().getLong(CURRENT_RECOMMENDATION_ID, -1L);
                if (previousRecommendationId != -1L) {
                    for (int i = 0; i < recommendations.size(); i++) {
                        if (recommendations.get(i).id == previousRecommendationId) {
                            recommendationIndex = i;
                            break;
                        }
                    }
                    if (recommendationIndex >= recommendations.size()) {
                        recommendationIndex = 0;
                    }
                } else {
                    recommendationIndex = 0;
                }
                setupNextRecommendation();
            } else {
                // An empty or missing result clears all state and stores -1, so a later load
                // starts from the first entry. A non-empty result that arrives when a list already
                // exists does nothing.
                if (cursor == null || cursor.getCount() == 0) {
                    recommendations.clear();
                    recommendation = null;
                    getFragmentArgs().putLong(CURRENT_RECOMMENDATION_ID, -1L);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> cursorLoader) {
            // No-op
        }
    };

    /**
     * Wraps around the list. Example: with 3 items and index 2, this shows item 2 and leaves the
     * index at 3, so the next call wraps to 0 and shows item 0. The shown id is written to the
     * fragment args so the position survives recreation.
     */
    public void setupNextRecommendation() {
        if (recommendations == null || recommendations.isEmpty()) return;
        if (recommendationIndex >= recommendations.size()) recommendationIndex = 0;
        recommendation = recommendations.get(recommendationIndex);
        recommendationIndex++;
        getFragmentArgs().putLong(CURRENT_RECOMMENDATION_ID, recommendation.id);
        restartSectionLoader();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recommended_user_swipe_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @OnClick(R.id.recommendation_accept)
    public void onAccept() {
        // Accept and reject differ only in the boolean passed to UpdateRecommendationTask: false
        // here and true in onReject. Nothing runs before onActivityCreated has set the retained
        // fragment.
        if (recommendation == null) return;
        UpdateRecommendationTask task =
                new UpdateRecommendationTask(getConfig(), recommendation.id, false);
        if (mSyncTaskRetainedFragment != null) mSyncTaskRetainedFragment.startTask(task);
    }

    @OnClick(R.id.recommendation_reject)
    public void onReject() {
        if (recommendation == null) return;
        UpdateRecommendationTask task =
                new UpdateRecommendationTask(getConfig(), recommendation.id, true);
        if (mSyncTaskRetainedFragment != null) mSyncTaskRetainedFragment.startTask(task);
    }

    @Override
    public Bundle getArgs() {
        // Gives the section loader the current recommendation's target id and target type id under
        // z_id and z_type_id, or null when nothing is shown.
        Bundle bundle = null;
        if (recommendation != null) {
            bundle = new Bundle();
            bundle.putLong("z_id", recommendation.targetId);
            bundle.putInt("z_type_id", recommendation.targetTypeId);
        }
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);
        // The task runner is set up before the loader starts. The accept and reject buttons start
        // tasks only once it is non-null.
        mSyncTaskRetainedFragment =
                ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);
        getLoaderManager().initLoader(R.id.loader_recommended_user_list_fragment, null, cursorLoaderCallbacks);
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        /** Stop sync retained fragment from referencing this one to avoid leaked reference */
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onDestroy() {
        /** Stop sync retained fragment from referencing this one to avoid leaked reference */
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }
        super.onDestroy();
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // On success the returned Recommendation replaces the current one only long enough to show
        // its state. setupNextRecommendation then overwrites it with the next list entry. On
        // failure the result is cast to a String message.
        if (result.isSuccess()) {
            recommendation = (Recommendation) result.getResult();
            Toast.makeText(getActivity(), "Recommendation state is: " + recommendation.currentState, Toast.LENGTH_LONG).show();
            setupNextRecommendation();
        } else {
            Toast.makeText(getActivity(), (String)result.getResult(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String getScreenName() {
        return "/recommendation/user";
    }

    @Override
    public String getSectionType() {
        return "UiSections::User";
    }
}
