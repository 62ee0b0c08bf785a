package com.galvotor.viewmodels;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;

/**
 * A question of the tag recommendations flow: the conference's logo, the question, the tags to choose from
 * (the fragment's tag_list) and the next button.
 */
public abstract class RecommendationTagsViewModel extends ViewModel {
    private final ObservableField<String> titleLabel = new ObservableField<>();
    private final ObservableField<String> subtitleLabel = new ObservableField<>();
    private final ObservableField<String> nextBtnLabel = new ObservableField<>();
    private final ObservableField<String> conferenceIconUrl = new ObservableField<>();
    /**
     * These start with the next button shown and the progress bar hidden.
     */
    private final ObservableInt progressBarVisibility = new ObservableInt(View.GONE);
    private final ObservableInt nextBtnVisibility = new ObservableInt(View.VISIBLE);

    /**
     * Subclasses pass only their question's title and subtitle resources. The logo and the next
     * label are the same on every question.
     */
    protected RecommendationTagsViewModel(Config config, int titleRes, int subtitleRes) {
        ConferenceDto conference = config.getConference();
        // With no conference loaded the icon URL stays null.
        conferenceIconUrl.set(conference != null ? conference.getLogoUrl() : null);
        titleLabel.set(config.t(titleRes));
        subtitleLabel.set(config.t(subtitleRes));
        nextBtnLabel.set(config.t(R.string.recommendations_next));
    }

    public ObservableField<String> getTitleLabel() {
        return titleLabel;
    }

    public ObservableField<String> getSubtitleLabel() {
        return subtitleLabel;
    }

    public ObservableField<String> getNextBtnLabel() {
        return nextBtnLabel;
    }

    public ObservableField<String> getConferenceIconUrl() {
        return conferenceIconUrl;
    }

    public ObservableInt getProgressBarVisibility() {
        return progressBarVisibility;
    }

    public ObservableInt getNextBtnVisibility() {
        return nextBtnVisibility;
    }
}
