package com.galvotor.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.galvotor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs a named flow ("flow_name"): its fragments one after the other, each calling nextStep() when done or skipped.
 * After the last one the flow ends and the app goes home. The login flows end when the user is signed in
 * (onAuthentication); their menu offers sign-up.
 */
public class FlowActivity extends BaseLoginActivity {
    public static final String FLOW_NAME = "flow_name";
    // the class name of the step to start at (default: the first)
    public static final String FLOW_STEP = "flow_step";

    public static final String LOGIN_DEPRECATED = "Login Deprecated";
    public static final String LOGIN_SSO = "Login SSO";
    public static final String ONBOARDING = "Onboarding";
    public static final String TAG_RECOMMENDATIONS = "Tag Recommendations";

    private static final String FRAGMENTS = "com.galvotor.fragments.";
    private static final String TAG_STEP = "flow_step";
    private static final String STATE_STEP_INDEX = "step_index";

    private String mFlowName;
    private List<String> mSteps;
    private int mStepIndex;

    public static List<String> getSteps(String flowName) {
        if (LOGIN_DEPRECATED.equals(flowName)) {
            return Collections.singletonList(FRAGMENTS + "LoginFragment");
        } else if (LOGIN_SSO.equals(flowName)) {
            return Collections.singletonList(FRAGMENTS + "JanrainProviderListFragment");
        } else if (ONBOARDING.equals(flowName)) {
            return Arrays.asList(FRAGMENTS + "OnboardingWelcomeFragment", FRAGMENTS + "OnboardingSetupAccountFragment",
                    FRAGMENTS + "SetPasswordFragment", FRAGMENTS + "PrivacyFragment", FRAGMENTS + "UploadPhotoFragment",
                    FRAGMENTS + "ImportSocialProfileFragment", FRAGMENTS + "UpdateProfileFragment");
        } else if (TAG_RECOMMENDATIONS.equals(flowName)) {
            return Arrays.asList(FRAGMENTS + "RecommendationOverviewFragment",
                    FRAGMENTS + "RecommendationDescribePrimaryFragment", FRAGMENTS + "RecommendationDescribeSecondaryFragment",
                    FRAGMENTS + "RecommendationDesiresPrimaryFragment", FRAGMENTS + "RecommendationDesiresSecondaryFragment",
                    FRAGMENTS + "TagSelectorFragment");
        }
        throw new IllegalArgumentException("No flow " + flowName);
    }

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        mFlowName = getIntent().getStringExtra(FLOW_NAME);
        mSteps = getSteps(mFlowName);
        if (ONBOARDING.equals(mFlowName) && getConfig().getAppInfo().isGalvotorApp()) {
            // the Galvotor app's welcome finds the user's conference
            mSteps = new ArrayList<>(mSteps);
            mSteps.set(0, FRAGMENTS + "OnboardingWelcomeGalvotorFragment");
        }

        if (savedInstanceState == null) {
            setFragmentArgs(new Bundle());
            String firstStep = getIntent().getStringExtra(FLOW_STEP);
            showStep(firstStep != null ? Math.max(0, mSteps.indexOf(firstStep)) : 0);
        } else {
            mStepIndex = savedInstanceState.getInt(STATE_STEP_INDEX);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(STATE_STEP_INDEX, mStepIndex);
    }

    public String getFlowName() {
        return mFlowName;
    }

    // Advances to the next fragment of the flow; after the last one the flow ends and the app goes home
    public void nextStep() {
        if (mStepIndex + 1 < mSteps.size()) {
            showStep(mStepIndex + 1);
        } else {
            goRoot();
        }
    }

    // Goes on at the step of that fragment class, or ends the flow when it has none
    public void skipTo(String fragmentClassName) {
        int index = mSteps.indexOf(fragmentClassName);
        if (index < 0) {
            goRoot();
        } else {
            showStep(index);
        }
    }

    // Shows a fragment outside the flow's sequence (e.g. sign-up); back returns to the step
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, TAG_STEP)
                .addToBackStack(null)
                .commit();
    }

    private void showStep(int index) {
        mStepIndex = index;
        getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, Fragment.instantiate(this, mSteps.get(index)), TAG_STEP)
                .commit();
    }

    private boolean isLoginFlow() {
        return LOGIN_DEPRECATED.equals(mFlowName) || LOGIN_SSO.equals(mFlowName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isLoginFlow()) {
            menu.add(Menu.NONE, R.id.menu_sign_up, Menu.NONE, getConfig().t("actions.user.sign_up"));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sign_up) {
            showFragment(Fragment.instantiate(this, FRAGMENTS + "SignUpFragment"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // The user signed in: a login flow ends at home; the onboarding goes on after the password step
    @Override
    public void onAuthentication() {
        refreshConfig();
        setRouter(null);

        if (ONBOARDING.equals(mFlowName)) {
            skipTo(FRAGMENTS + "PrivacyFragment");
        } else {
            super.onAuthentication();
            finish();
        }
    }

    @Override
    public String getCurrentFragmentTag() {
        return TAG_STEP;
    }
}
