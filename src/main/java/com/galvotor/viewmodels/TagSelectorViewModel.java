package com.galvotor.viewmodels;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncRecommendationsTask;
import com.galvotor.asynctasks.UpdateUserTagsTask;
import com.galvotor.config.Config;

import java.util.List;
import java.util.Map;

/**
 * The last screen of the tag recommendations flow: the chosen tags for review; done saves them and syncs the
 * recommendations they give.
 */
public class TagSelectorViewModel extends ViewModel {
    private final ObservableField<String> conferenceIconUrl = new ObservableField<>();
    private final ObservableField<String> titleLabel = new ObservableField<>();
    private final ObservableField<String> subtitleLabel = new ObservableField<>();
    private final ObservableField<String> doneBtnLabel = new ObservableField<>();
    private final ObservableInt progressBarVisibility = new ObservableInt(View.GONE);
    private final ObservableInt doneBtnVisibility = new ObservableInt(View.VISIBLE);

    public TagSelectorViewModel(Config config) {
        ConferenceDto conference = config.getConference();
        // With no conference loaded the icon URL stays null.
        conferenceIconUrl.set(conference != null ? conference.getLogoUrl() : null);
        titleLabel.set(config.t(R.string.recommendations_tag_selector_title));
        subtitleLabel.set(config.t(R.string.recommendations_tag_selector_subtitle));
        doneBtnLabel.set(config.t(R.string.recommendations_done));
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

    public ObservableField<String> getDoneBtnLabel() {
        return doneBtnLabel;
    }

    public ObservableInt getProgressBarVisibility() {
        return progressBarVisibility;
    }

    public ObservableInt getDoneBtnVisibility() {
        return doneBtnVisibility;
    }

    // Shows the progress bar instead of the done button while saving
    public void setSaving(boolean saving) {
        // The progress bar and the done button are never visible together.
        progressBarVisibility.set(saving ? View.VISIBLE : View.GONE);
        doneBtnVisibility.set(saving ? View.GONE : View.VISIBLE);
    }

    // Replaces the user's tags of each purpose given (purpose -> tag ids) on the server, then syncs the tags and the
    // recommendations back. Blocks: run it off the main thread. Throws with the server's message when refused.
    public void save(Config config, Map<String, List<Long>> tagIdsByPurpose) throws Exception {
        // An empty map skips the tag update, but the recommendations are still synced.
        if (!tagIdsByPurpose.isEmpty()) {
            check(new UpdateUserTagsTask(config, tagIdsByPurpose).run());
        }
        // Runs only when the tag update succeeded, because check throws first otherwise.
        check(new SyncRecommendationsTask(config).run());
    }

    /**
     * The message is String.valueOf of the result, so a null result gives "null".
     */
    private static void check(DataSyncTask.Result result) throws Exception {
        if (!result.isSuccess()) {
            throw new Exception(String.valueOf(result.getResult()));
        }
    }
}
