package com.galvotor.viewmodels;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;

import java.util.Map;

/**
 * What the onboarding step screens share: the conference icon, the progress bar and the done button.
 */
public class OnboardingStepViewModel extends ViewModel {
    /**
     * With no conference loaded the icon URL stays null.
     */
    private final ObservableField<String> conferenceIconUrl = new ObservableField<>();
    private final ObservableInt progressBarVisibility = new ObservableInt(View.GONE);
    private final ObservableInt doneBtnVisibility = new ObservableInt(View.VISIBLE);
    private final ObservableField<String> doneBtnLabel = new ObservableField<>();
    private final ObservableField<String> titleLabel = new ObservableField<>();
    private Runnable mOnDone;

    /**
     * titleLabel may be null: the privacy and profile steps pass none.
     */
    public OnboardingStepViewModel(Config config, String titleLabel, Runnable onDone) {
        conferenceIconUrl.set(config.getConference() != null ? config.getConference().getLogoUrl() : null);
        doneBtnLabel.set(config.t("actions.continue"));
        this.titleLabel.set(titleLabel);
        mOnDone = onDone;
    }

    public ObservableField<String> getConferenceIconUrl() {
        return conferenceIconUrl;
    }

    public ObservableInt getProgressBarVisibility() {
        return progressBarVisibility;
    }

    public ObservableInt getDoneBtnVisibility() {
        return doneBtnVisibility;
    }

    public ObservableField<String> getDoneBtnLabel() {
        return doneBtnLabel;
    }

    public ObservableField<String> getTitleLabel() {
        return titleLabel;
    }

    /**
     * Runs the callback on the calling thread.
     */
    public void done() {
        mOnDone.run();
    }

    /**
     * The progress bar and the done button are never visible together.
     */
    public void setBusy(boolean busy) {
        progressBarVisibility.set(busy ? View.VISIBLE : View.GONE);
        doneBtnVisibility.set(busy ? View.GONE : View.VISIBLE);
    }

    // Stores changes of the signed-in user's profile on the server (PUT users/me). Blocks.
    public static UserDTO updateMe(Config config, Map<String, Object> changes) throws Exception {
        // This is checked before any request. The exception's message is the translated text,
        // ready to show.
        if (config.isAnonymousUser()) {
            throw new IllegalStateException(config.t("errors.sign_in_first"));
        }
        // The client is looked up from the app's API config on every call.
        return ResponseUtils.body(Galvotor.getInstance(config.getAppConfig().getApiConfig()).getService().updateMe(changes));
    }
}
