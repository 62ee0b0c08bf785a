package com.galvotor.viewmodels;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;

/**
 * The first screen of the tag recommendations flow: what the questions are for.
 */
public class RecommendationOverviewViewModel extends ViewModel {
    private final ObservableField<String> conferenceIconUrl = new ObservableField<>();
    private final ObservableField<String> titleLabel = new ObservableField<>();
    private final ObservableField<String> subtitleLabel = new ObservableField<>();
    private final ObservableField<String> continueBtnLabel = new ObservableField<>();
    /**
     * These start with the continue button shown. The screen swaps them while it works.
     */
    private final ObservableInt progressBarVisibility = new ObservableInt(View.GONE);
    private final ObservableInt continueBtnVisibility = new ObservableInt(View.VISIBLE);

    /**
     * Labels are translated once, here. A language change made later does not reach this screen.
     */
    public RecommendationOverviewViewModel(Config config) {
        ConferenceDto conference = config.getConference();
        // With no conference loaded the icon URL stays null.
        conferenceIconUrl.set(conference != null ? conference.getLogoUrl() : null);
        titleLabel.set(config.t(R.string.recommendations_overview_title));
        subtitleLabel.set(config.t(R.string.recommendations_overview_subtitle));
        continueBtnLabel.set(config.t(R.string.actions_continue));
    }

    public ObservableField<String> getConferenceIconUrl() {
        return conferenceIconUrl;
    }

    public ObservableField<String> getTitleLabel() {
        return titleLabel;
    }

    public ObservableField<String> getSubtitleLabel() {
        return subtitleLabel;
    }

    public ObservableField<String> getContinueBtnLabel() {
        return continueBtnLabel;
    }

    public ObservableInt getProgressBarVisibility() {
        return progressBarVisibility;
    }

    public ObservableInt getContinueBtnVisibility() {
        return continueBtnVisibility;
    }
}
