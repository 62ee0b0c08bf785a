/*
 * Builds a password field and a save button, checks that the input is not blank, sends the
 * password through updateMe as a request, and advances when the request completes. nextStep
 * chooses the path. Inside a flow activity it advances that flow; otherwise it starts the
 * onboarding flow at the privacy step and finishes the current activity.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvotor.R;
import com.galvotor.activities.FlowActivity;
import com.galvotor.config.Config;
import com.galvotor.viewmodels.OnboardingStepViewModel;

import java.util.Collections;

/**
 * Sets (or resets) the signed-in user's password (PUT users/me). Reached in the onboarding flow and from the sign-in
 * links ("/user/activate", "/user/set_password"); from a link the onboarding goes on after it.
 */
public class SetPasswordFragment extends OnboardingStepFragment {
    private TextInputLayout mPasswordLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_set_password, container, false);
        mPasswordLayout = (TextInputLayout) root.findViewById(R.id.password_layout);
        mPasswordLayout.setHint(getConfig().t("resources.onboarding.password_hint"));
        Button button = (Button) root.findViewById(R.id.set_password_btn);
        button.setText(getConfig().t(R.string.actions_save));
        button.setOnClickListener(this::onClickSave);

        return root;
    }

    public void onClickSave(View view) {
        final String password = mPasswordLayout.getEditText().getText().toString();
        // Only whitespace counts as blank, but the untrimmed password is what gets sent.
        if (password.trim().isEmpty()) {
            mPasswordLayout.setError(getConfig().t("mapbuzz_auth.password") + " " + getConfig().t(R.string.errors_cant_be_blank));
            return;
        }
        // Clears an earlier blank-field error once the input is valid.
        mPasswordLayout.setError(null);

        final Config config = getConfig();
        request(() -> OnboardingStepViewModel.updateMe(config, Collections.<String, Object>singletonMap("password", password)),
                this::nextStep);
    }

    @Override
    public void nextStep() {
        if (getFlowActivity() != null) {
            getFlowActivity().nextStep();
        } else {
            startActivity(getRouter().getOnboardingFlowIntent()
                    .putExtra(FlowActivity.FLOW_STEP, PrivacyFragment.class.getName()));
            // Finishing the current activity keeps it from staying beneath the newly started flow.
            getActivity().finish();
        }
    }
}
