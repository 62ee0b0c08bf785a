package com.galvotor.viewmodels;

import com.galvotor.config.Config;

// The privacy step: the conference's privacy policy, accepted with the done button
public class PrivacyViewModel extends OnboardingStepViewModel {
    public PrivacyViewModel(Config config, Runnable onDone) {
        // No title here.
        super(config, null, onDone);
        // Replaces the base's Continue label.
        getDoneBtnLabel().set(config.t("actions.accept"));
    }
}
