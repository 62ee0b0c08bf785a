/*
 * Onboarding step that offers to import the profile of a sign-in provider, with a button labelled
 * with the translated import action followed by the provider, shown and hidden together with the
 * base step's done button.
 */
package com.galvotor.viewmodels;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.galvotor.config.Config;

// The import step: imports the profile of a social sign-in provider
public class ImportSocialProfileViewModel extends OnboardingStepViewModel {
    private final ObservableField<String> importBtnLabel = new ObservableField<>();

    public ImportSocialProfileViewModel(Config config, String provider) {
        super(config, config.t("resources.onboarding.import_social_profile_title"), null);
        importBtnLabel.set(config.t("actions.import") + " " + provider);
    }

    public ObservableField<String> getImportBtnLabel() {
        return importBtnLabel;
    }

    /**
     * Returns the very ObservableInt of the done button, so hiding one hides the other.
     */
    public ObservableInt getImportBtnVisibility() {
        return getDoneBtnVisibility();
    }
}
