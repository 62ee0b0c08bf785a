/*
 * Shared logic for the question steps. setupTagList builds the offered tags from the leaf
 * recommendation tags, leaving out the primary answer on a secondary question, then sets single or
 * multiple choice and pre-checks earlier answers. onClickNext reads the checked positions back
 * into tag ids and stores them in the flow state under the question's answer key. mTags and the
 * list rows share positions, which is how checked positions map to ids.
 */
package com.galvotor.fragments;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvotor.db.models.AccountTagTree;
import com.galvotor.db.models.Tag;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A question of the flow: the user picks tags of a purpose from the leaf recommendation tags in tag_list.
 * The primary question takes one tag; the secondary one takes any number of the others.
 */
public abstract class RecommendationTagsFragment extends RecommendationFlowFragment {
    private ListView mTagList;
    /**
     * Same order and size as the adapter's names, so list position i is mTags.get(i).
     */
    private final List<Tag> mTags = new ArrayList<>();

    protected abstract String getPurpose();

    protected abstract boolean isPrimary();

    protected void setupTagList(ListView tagList) {
        mTagList = tagList;

        // A secondary question excludes the tags picked on its primary question; for example, a
        // primary answer {4} leaves tag 4 out of the secondary list.
        long[] primaryAnswer = isPrimary() ? null : getFlowState().getLongArray(answerKey(getPurpose(), true));
        Set<Long> leftOut = toSet(primaryAnswer);
        // Cleared so a recreated view does not append to the old tags and break the position
        // mapping.
        mTags.clear();
        List<String> names = new ArrayList<>();
        for (Tag tag : AccountTagTree.leafTags(getConfig().getDbHelper(), TAG_TYPE)) {
            if (!leftOut.contains(tag.id)) {
                mTags.add(tag);
                names.add(tag.getDisplayName());
            }
        }

        tagList.setChoiceMode(isPrimary() ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_MULTIPLE);
        tagList.setAdapter(new ArrayAdapter<>(getActivity(), isPrimary()
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));

        Set<Long> chosen = chosenIds();
        for (int i = 0; i < mTags.size(); i++) {
            if (chosen.contains(mTags.get(i).id)) {
                tagList.setItemChecked(i, true);
                // Single choice keeps only the first matching tag checked, even when the synced
                // tags hold several.
                if (isPrimary()) {
                    break;
                }
            }
        }
    }

    public void onClickNext(View view) {
        List<Long> ids = new ArrayList<>();
        SparseBooleanArray checked = mTagList.getCheckedItemPositions();
        for (int i = 0; i < mTags.size(); i++) {
            // A null checked array stores an empty answer rather than none, so a later visit
            // pre-checks nothing instead of falling back to the synced tags.
            if (checked != null && checked.get(i)) {
                ids.add(mTags.get(i).id);
            }
        }
        long[] answer = new long[ids.size()];
        for (int i = 0; i < answer.length; i++) {
            answer[i] = ids.get(i);
        }
        // For example, the secondary desires question stores under
        // recommendation_desires_secondary.
        getFlowState().putLongArray(answerKey(getPurpose(), isPrimary()), answer);

        nextStep();
    }

    // The earlier answer to this question, else the user's tags of the purpose as last synced
    private Set<Long> chosenIds() {
        long[] answer = getFlowState().getLongArray(answerKey(getPurpose(), isPrimary()));
        if (answer != null) {
            return toSet(answer);
        }

        Set<Long> ids = new LinkedHashSet<>();
        for (Tag tag : userTags(getPurpose())) {
            ids.add(tag.id);
        }
        return ids;
    }

    private static Set<Long> toSet(long[] ids) {
        Set<Long> set = new LinkedHashSet<>();
        if (ids != null) {
            for (long id : ids) {
                set.add(id);
            }
        }
        return set;
    }
}
