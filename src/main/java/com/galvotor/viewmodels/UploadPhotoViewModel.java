package com.galvotor.viewmodels;

import android.databinding.ObservableField;

import com.galvotor.config.Config;

// The photo step: the chosen photo (iconUrl) and its upload with the done button
public class UploadPhotoViewModel extends OnboardingStepViewModel {
    private final ObservableField<String> choosePhotoBtnLabel = new ObservableField<>();
    /**
     * Null until a photo is chosen.
     */
    private final ObservableField<String> iconUrl = new ObservableField<>();

    public UploadPhotoViewModel(Config config, Runnable onDone) {
        // The title is passed to the base, unlike the other steps.
        super(config, config.t("resources.onboarding.upload_photo_title"), onDone);
        choosePhotoBtnLabel.set(config.t("actions.choose_photo"));
    }

    public ObservableField<String> getChoosePhotoBtnLabel() {
        return choosePhotoBtnLabel;
    }

    public ObservableField<String> getIconUrl() {
        return iconUrl;
    }
}
