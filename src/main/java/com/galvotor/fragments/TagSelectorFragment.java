/*
 * Builds one checkable row for each tag found in the flow state's primary and secondary answers,
 * with describes rows first. Two parallel lists record each row's purpose and tag id. On done,
 * each answered purpose gets a list seeded with the user's tags that the questions never offered.
 * Every checked row's tag is then appended to its purpose's list, and the resulting map goes to
 * the view model's save on an IO thread. Success moves to the next step.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.databinding.FragmentTagSelectorBinding;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.AccountTagTree;
import com.galvotor.db.models.Tag;
import com.galvotor.util.Log;
import com.galvotor.viewmodels.TagSelectorViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Flow step: the tags chosen in the questions, all checked, for review. Done saves the checked ones of each purpose
 * the user answered (a skipped purpose keeps the user's tags) and syncs the recommendations they give.
 */
public class TagSelectorFragment extends RecommendationFlowFragment {
    private static final String TAG = "TagSelectorFragment";
    /**
     * The order is used twice: rows are listed in it and the saved map is keyed in it, describes
     * before desires.
     */
    private static final String[] PURPOSES = {PURPOSE_DESCRIBES, PURPOSE_DESIRES};

    private TagSelectorViewModel mViewModel;
    private ListView mTagList;
    /**
     * Parallel to the adapter's rows: index i gives row i's purpose and tag id, so onClickDone can
     * map checked positions back without parsing labels.
     */
    private final List<String> mEntryPurposes = new ArrayList<>();
    private final List<Long> mEntryTagIds = new ArrayList<>();
    private Disposable mSave;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created once per fragment instance, so view recreation keeps the same view model.
        if (mViewModel == null) {
            mViewModel = new TagSelectorViewModel(getConfig());
        }

        FragmentTagSelectorBinding binding = FragmentTagSelectorBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(newThemeBinder());
        mTagList = (ListView) binding.getRoot().findViewById(R.id.tag_list);
        setupTagList();

        return binding.getRoot();
    }

    private void setupTagList() {
        DbHelper db = getConfig().getDbHelper();
        List<String> labels = new ArrayList<>();
        // Cleared first because onCreateView runs again whenever the view is recreated; without
        // this, entries would duplicate and no longer line up with the adapter's positions.
        mEntryPurposes.clear();
        mEntryTagIds.clear();
        for (String purpose : PURPOSES) {
            // Any purpose other than describes gets the desires format.
            String format = getConfig().t(PURPOSE_DESCRIBES.equals(purpose)
                    ? R.string.recommendations_tag_describes : R.string.recommendations_tag_desires);
            for (long id : answer(purpose)) {
                Tag tag = Tag.findById(db, id);
                // An id with no Tag row is skipped for all three lists together, keeping their
                // indices aligned.
                if (tag != null) {
                    mEntryPurposes.add(purpose);
                    mEntryTagIds.add(id);
                    labels.add(String.format(format, tag.getDisplayName()));
                }
            }
        }

        mTagList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mTagList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, labels));
        // Every row starts checked, so unchecking is how a tag is left out.
        for (int i = 0; i < labels.size(); i++) {
            mTagList.setItemChecked(i, true);
        }
    }

    // the primary and secondary answers of a purpose
    private Set<Long> answer(String purpose) {
        // The LinkedHashSet keeps primary ids first and drops an id given in both answers: primary
        // {4, 7} and secondary {7, 9} give 4, 7, 9.
        Set<Long> ids = new LinkedHashSet<>();
        for (boolean primary : new boolean[] {true, false}) {
            long[] answer = getFlowState().getLongArray(answerKey(purpose, primary));
            if (answer != null) {
                for (long id : answer) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    // the user's tags of the purpose that the questions did not offer: saving keeps them
    private List<Long> notOffered(String purpose) {
        // The offered set is every leaf tag of the account tree for TAG_TYPE; the ids.contains
        // check keeps a tag repeated in userTags from being added twice.
        Set<Long> offered = new LinkedHashSet<>();
        for (Tag tag : AccountTagTree.leafTags(getConfig().getDbHelper(), TAG_TYPE)) {
            offered.add(tag.id);
        }
        List<Long> ids = new ArrayList<>();
        for (Tag tag : userTags(purpose)) {
            if (!offered.contains(tag.id) && !ids.contains(tag.id)) {
                ids.add(tag.id);
            }
        }
        return ids;
    }

    /**
     * A key that is present counts as answered even if its array is empty; a purpose with neither
     * key gets no entry in the saved map.
     */
    private boolean isAnswered(String purpose) {
        return getFlowState().containsKey(answerKey(purpose, true)) || getFlowState().containsKey(answerKey(purpose, false));
    }

    @Override
    public int skipBtnVisibility() {
        // the last step: done saves, there is nothing to skip to
        return View.GONE;
    }

    public void onClickDone(View view) {
        // Ignores a tap while the previous save is still not disposed.
        if (mSave != null && !mSave.isDisposed()) {
            return;
        }

        final Map<String, List<Long>> tagIdsByPurpose = new LinkedHashMap<>();
        for (String purpose : PURPOSES) {
            if (isAnswered(purpose)) {
                tagIdsByPurpose.put(purpose, notOffered(purpose));
            }
        }
        // The null check covers a ListView that has no choice mode; positions the user unchecked
        // read false.
        SparseBooleanArray checked = mTagList.getCheckedItemPositions();
        for (int i = 0; i < mEntryTagIds.size(); i++) {
            if (checked != null && checked.get(i)) {
                // The get cannot return null: a row exists only if its purpose's answer array was
                // present, and that same key makes isAnswered true.
                tagIdsByPurpose.get(mEntryPurposes.get(i)).add(mEntryTagIds.get(i));
            }
        }

        // Cleared in both onSaved and onSaveFailure.
        mViewModel.setSaving(true);
        final Config config = getConfig();
        mSave = Completable.fromAction(() -> mViewModel.save(config, tagIdsByPurpose))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaved, this::onSaveFailure);
    }

    private void onSaved() {
        mViewModel.setSaving(false);
        nextStep();
    }

    private void onSaveFailure(Throwable e) {
        Log.e(TAG, e.toString(), e);

        mViewModel.setSaving(false);
        // A throwable with a null message falls back to toString, which gives at least the class
        // name.
        Toast.makeText(getActivity(), e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Stops a pending save from calling nextStep or showing a toast after the fragment is
        // destroyed.
        if (mSave != null) {
            mSave.dispose();
        }

        super.onDestroy();
    }
}
