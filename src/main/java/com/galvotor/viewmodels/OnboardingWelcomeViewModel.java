package com.galvotor.viewmodels;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

// The welcome step: the e-mail the onboarding sets the account up for
public class OnboardingWelcomeViewModel extends ViewModel {
    /**
     * Starts empty rather than null.
     */
    private final ObservableField<String> emailInput = new ObservableField<>("");
    /**
     * These start with the continue button shown and the progress bar hidden. The screen swaps
     * them while it works.
     */
    private final ObservableInt progressBarVisibility = new ObservableInt(View.GONE);
    private final ObservableInt continueBtnVisibility = new ObservableInt(View.VISIBLE);

    public ObservableField<String> getEmailInput() {
        return emailInput;
    }

    public ObservableInt getProgressBarVisibility() {
        return progressBarVisibility;
    }

    public ObservableInt getContinueBtnVisibility() {
        return continueBtnVisibility;
    }
}
