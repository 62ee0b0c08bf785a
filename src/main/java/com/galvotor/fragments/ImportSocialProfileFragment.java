/*
 * Onboarding step for the last provider in Jump.getProviders(). A view model built for that
 * provider is bound to the layout along with the fragment and its theme. Import opens the Janrain
 * sign-in dialog; on success request runs updateMe, which stores the provider name under
 * "social_profile", with nextStep as the follow-up, and a failure toasts the message. onBusy
 * passes the busy flag to the view model.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galvotor.config.Config;
import com.galvotor.databinding.FragmentImportSocialProfileBinding;
import com.galvotor.viewmodels.ImportSocialProfileViewModel;
import com.galvotor.viewmodels.OnboardingStepViewModel;
import com.janrain.android.Jump;

import java.util.Collections;

/**
 * Onboarding: imports the profile of a social sign-in provider (Janrain); the provider is stored on the user.
 */
public class ImportSocialProfileFragment extends OnboardingStepFragment {
    private ImportSocialProfileViewModel mViewModel;

    /**
     * Needs at least one provider: with an empty list the index is -1 and get throws.
     */
    private String provider() {
        return Jump.getProviders().get(Jump.getProviders().size() - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ImportSocialProfileViewModel(getConfig(), provider());

        FragmentImportSocialProfileBinding binding = FragmentImportSocialProfileBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(getTheme());

        return binding.getRoot();
    }

    public void onClickImport(View view) {
        // Read once so that both callback lambdas use the same Config.
        final Config config = getConfig();
        Jump.showSignInDialogForProvider(provider(), new Jump.SignInResultHandler() {
            @Override
            public void onSuccess(String token) {
                // The token is not used; only the provider name is sent, with nextStep passed to
                // request as the action that follows.
                request(() -> OnboardingStepViewModel.updateMe(config,
                        Collections.<String, Object>singletonMap("social_profile", provider())), () -> nextStep());
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onBusy(boolean busy) {
        // Mirrors the busy state into the view model for the bound layout.
        mViewModel.setBusy(busy);
    }
}
