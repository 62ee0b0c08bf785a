package com.galvotor.activities;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.db1.SessionManager;
import com.galvotor.steps.CheckAppStateStep;
import com.galvotor.steps.SetupAppStateStep;
import com.galvotor.steps.SetupPeriodicSyncStep;
import com.galvotor.steps.SetupUserAndConferenceStep;
import com.galvotor.steps.Step;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;
import com.galvotor.util.InvalidAppStateException;
import com.galvotor.util.Log;

import java.util.Arrays;
import java.util.List;

import io.branch.referral.Branch;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher and root: sets the app up (account, session, conference, syncs) off the main thread, then opens the
 * screen of the app link it was started with, or home.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    public static final String CLOSE_APP = "close_app";

    private static final String SYNC_AUTHORITY = "com.clubhouse.events.contentproviders.ConferenceProvider";
    // the first sync of a conference fetches its core data (sync type 1)
    private static final int FIRST_SYNC_TYPE = 1;

    private final MainViewState mViewState = new MainViewState();
    private Disposable mSetup;

    // Setting the app up is this activity's job: no filter may send it elsewhere first
    @Override
    public boolean isFilterable() {
        return false;
    }

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        if (getIntent().getBooleanExtra(CLOSE_APP, false)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        // The Branch session the app was opened with: a Branch link's params (conference_id, jwt) and another tapped
        // app link are for SetupUserAndConferenceStep, which switches to their conference (and redirects to the link)
        Branch.getInstance(getApplicationContext()).initSession((params, error) -> {
            Uri appLink = getIntent().getData();
            if (error == null && params.optBoolean("+clicked_branch_link")) {
                GlobalPrefs.setBranchParams(getConfig().getPrefsManager(), params.toString());
            } else if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && appLink != null) {
                GlobalPrefs.setAppLinkUrl(getConfig().getPrefsManager(), appLink.toString());
            }
            setup();
        }, getIntent().getData(), this);
    }

    // The start-up pipeline, in the order it must run
    public static List<Step> getSetupSteps(Config config, SessionManager sessionManager, MainViewState viewState) {
        return Arrays.asList(
                new CheckAppStateStep(config, sessionManager),
                new SetupAppStateStep(config, sessionManager),
                new SetupUserAndConferenceStep(config, sessionManager, viewState),
                new SetupPeriodicSyncStep(config));
    }

    private void setup() {
        final Config config = getConfig();
        final SessionManager sessionManager = sessionManager();

        mSetup = Completable.fromAction(() -> runSetup(config, sessionManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetupComplete, this::onSetupFailed);
    }

    private void runSetup(Config config, SessionManager sessionManager) throws Exception {
        for (Step step : getSetupSteps(config, sessionManager, mViewState)) {
            step.execute();
            // a step may have logged out, in, or switched the conference
            config.invalidateSession();
        }

        Long conferenceId = config.getConferenceId();
        if (conferenceId != null && config.isFirstSyncRequired(conferenceId)) {
            requestFirstSync(config.getAccountWithError(), conferenceId);
        }
    }

    private void requestFirstSync(Account account, Long conferenceId) {
        Bundle extras = new Bundle();
        extras.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, FIRST_SYNC_TYPE);
        extras.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
        extras.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, conferenceId);

        ContentResolver.requestSync(account, SYNC_AUTHORITY, extras);
    }

    private void onSetupComplete() {
        refreshConfig();
        // the router holds the Config it was made with
        setRouter(null);

        Intent home = getRouter().getHomeIntent();
        Intent intent = getRedirectIntent();

        if (intent == null || isHomeIntent(intent)) {
            startActivity(intent != null ? intent : home);
        } else {
            // the link's screen opens over home
            startActivities(new Intent[]{home, intent});
        }

        finish();
    }

    // The screen of the app link, or null. Not handleInternalUri: for an app-link host that stores the link and
    // starts this activity again.
    private Intent getRedirectIntent() {
        String redirectUrl = mViewState.getRedirectUrl();
        if (TextUtils.isEmpty(redirectUrl) || !getRouter().isInternalUri(Uri.parse(redirectUrl))) {
            return null;
        }

        try {
            return getRouter().getIntentForInternalUri(redirectUrl);
        } catch (RuntimeException e) {
            Log.e(TAG, "Cannot open " + redirectUrl + ": " + e, e);
            return null;
        }
    }

    private boolean isHomeIntent(Intent intent) {
        return intent.getBooleanExtra(IS_HOME_KEY, false) || (intent.getComponent() != null
                && TabbedActivity.class.getName().equals(intent.getComponent().getClassName()));
    }

    private void onSetupFailed(Throwable e) {
        Log.e(TAG, e.toString(), e);
        if (e instanceof InvalidAppStateException) {
            // as BaseActivity does: the next start recovers (CheckAppStateStep)
            GlobalPrefs.setAppStateInvalid(getConfig().getPrefsManager(), true);
            closeApp();
            return;
        }

        findViewById(R.id.main_progress).setVisibility(View.GONE);
        TextView message = (TextView) findViewById(R.id.main_message);
        message.setText(getString(R.string.errors_start_failed, e.getMessage() != null ? e.getMessage() : e.toString()));
        message.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mSetup != null) {
            mSetup.dispose();
        }

        super.onDestroy();
    }
}
