/*
 * Shows the conference's privacy page in a web view and gives the view model the accept action.
 * That action sends privacy_accepted = true through updateMe as a request and moves to the next
 * step when the request completes. onBusy forwards the request's busy state to the view model.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.config.Config;
import com.galvotor.databinding.FragmentPrivacyBinding;
import com.galvotor.viewmodels.OnboardingStepViewModel;
import com.galvotor.viewmodels.PrivacyViewModel;

import java.util.Collections;

/**
 * Onboarding: the conference's privacy policy; accepting it is stored on the user (privacy_accepted).
 */
public class PrivacyFragment extends OnboardingStepFragment {
    private PrivacyViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Config config = getConfig();
        mViewModel = new PrivacyViewModel(config, () -> request(() -> OnboardingStepViewModel.updateMe(config,
                Collections.<String, Object>singletonMap("privacy_accepted", true)), this::nextStep));

        FragmentPrivacyBinding binding = FragmentPrivacyBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(getTheme());
        binding.privacyWebviewProgress.setVisibility(View.GONE);
        // Without a conference there is no host to build the page address from, so the web view
        // loads nothing.
        if (config.getConference() != null) {
            binding.privacyWebview.loadUrl("https://" + config.getConference().getHost() + "/privacy");
        }

        return binding.getRoot();
    }

    @Override
    protected void onBusy(boolean busy) {
        mViewModel.setBusy(busy);
    }
}
