package com.galvotor.components;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.db.models.Booth;
import com.galvotor.db.models.Track;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.util.SortHelper;
import com.galvotor.util.SortItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort spinner for a filter screen. Some options can be hidden, so spinner positions and stored
 * indexes can differ.
 */
public class SortComponent extends FilterComponent {

    private static final String SORT_INDEX = "SORT_INDEX";

    /**
     * Normally an index into the full mSortItems list, which is what gets saved. Between the
     * visible-index conversion and the first selection, it holds a spinner position instead. -1
     * means unset.
     */
    private int mSortIndex = -1;
    private ArrayList<SortItem> mSortItems = new ArrayList();
    private ArrayAdapter<String>mAdapter;
    private Spinner mSortSpinner;
    private boolean mShowSearchRelevanceItem;

    public SortComponent(FilterFragment pFragment, View pParentView, Bundle pSavedState, int pType) {
        super(pFragment, pParentView, pSavedState);

        // Must come before setupSortItems, which reads both mSortIndex and
        // mShowSearchRelevanceItem.
        restoreState(pSavedState);

        ViewGroup mainLayout = pParentView.findViewById(R.id.parent_layout);

        LayoutInflater.from(pParentView.getContext()).inflate(R.layout.component_sort, mainLayout, true);

        setupSortItems(pType);

        // Final because the selection listener captures it to compare sizes later.
        final String[] items = SortItem.getVisibleDisplayValues(mSortItems);

        // If items has a different size than mSortItems then some items are not visible, and
        // therefore the selected index isn't the index that is displayed in the spinner.
        // The getVisibleCheckedItem() method returns the index for the
        // displayed item corresponding to mSortIndex
        if (items.length != mSortItems.size()) {
            mSortIndex = SortItem.getVisibleCheckedItem(mSortItems, mSortIndex);
        }

        mAdapter = new ArrayAdapter<String>(getBaseActivity(), android.R.layout.simple_list_item_1, items);

        mSortSpinner = pParentView.findViewById(R.id.sort_spinner);
        mAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        mSortSpinner.setAdapter(mAdapter);

        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSortIndex = position;

                // If items has a different size than mSortItems then some items are not visible,
                // and therefore the selected index isn't the index that needs to be persisted
                // in the options.
                // The getActualCheckedItem() method returns the index for the
                // item in mSortItems corresponding to the position in the spinner
                if (items.length != mSortItems.size()) {
                    mSortIndex = SortItem.getActualCheckedItem(mSortItems, position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // mSortIndex is a spinner position here, not a full-list index.
        mSortSpinner.setSelection(mSortIndex);
    }

    public void setupSortItems(int pType) {
        mSortItems = new ArrayList();

        // Hidden items are chosen by fixed position, so these indexes depend on the option order
        // from SortHelper. An unknown type leaves the list empty.
        switch(pType) {
            case 3:
                addSortItemsFromArray(mSortItems, SortHelper.getExhibitorSortDisplayOptions(getConfig()));
                if (Booth.count(getConfig().getDbHelper()) == 0) {
                    mSortItems.get(1).setVisible(false);
                }
                break;
            case 2:
                addSortItemsFromArray(mSortItems, SortHelper.getUserSortDisplayOptions(getConfig()));
                break;
            case 8:
                addSortItemsFromArray(mSortItems, SortHelper.getNoteSortDisplayOptions(getConfig()));
                break;
            case 1:
                addSortItemsFromArray(mSortItems, SortHelper.getConferenceSortDisplayOptions(getConfig()));
                break;
            case 4:
                addSortItemsFromArray(mSortItems, SortHelper.getEventSortDisplayOptions(getConfig()));
                if (Track.count(getConfig().getDbHelper()) == 0) {
                    mSortItems.get(2).setVisible(false);
                }
                break;
            case 0:
                addSortItemsFromArray(mSortItems, SortHelper.getItemSortDisplayOptions(getConfig()));
                break;
            case 14:
                addSortItemsFromArray(mSortItems, SortHelper.getLeadSortDisplayOptions(getConfig()));
                break;
            case 10:
                addSortItemsFromArray(mSortItems, SortHelper.getPostTopicSortDisplayOptions(getConfig()));
                break;
            case 7:
                addSortItemsFromArray(mSortItems, SortHelper.getPosterSortDisplayOptions(getConfig()));
                break;
            case 30:
                addSortItemsFromArray(mSortItems, SortHelper.getSponsorSortDisplayOptions(getConfig()));
                if (Booth.count(getConfig().getDbHelper()) == 0) {
                    mSortItems.get(2).setVisible(false);
                }
                break;
            case 17:
                addSortItemsFromArray(mSortItems, SortHelper.getRecommendedUserSortDisplayOptions(getConfig()));
                break;
            case 18:
                addSortItemsFromArray(mSortItems, SortHelper.getRecommendedExhibitorSortDisplayOptions(getConfig()));
                break;
            case 19:
                addSortItemsFromArray(mSortItems, SortHelper.getRecommendedSponsorSortDisplayOptions(getConfig()));
                break;
        }

        // Append the Search Relevance item if we are told to; OR, if the selected sort index is beyond the
        // sort options, then that indicates that originaly the index was for the Search Relevance sort.
        if (mShowSearchRelevanceItem || mSortIndex >= mSortItems.size()) {
            // Example: with 3 sort options and a stored index of 3, relevance is appended at
            // position 3, so the stored index selects it again.
            mSortItems.add(new SortItem(getConfig().t(R.string.relevance), true));
        }
    }

    public static void addSortItemsFromArray(List<SortItem> pSortItemList, String[] pItems) {
        for (String item : pItems) {
            pSortItemList.add(new SortItem(item, true));
        }
    }

    public void restoreState(Bundle pSavedState) {
        if (pSavedState != null) {
            // Saved instance state wins; if it has no value, the index stored in the options is
            // used.
            mSortIndex = pSavedState.getInt(SORT_INDEX, -1);
        }

        if (mSortIndex == -1) {
            mSortIndex = getOptions().getSortIndex();
        }

        // Relevance is only offered when there are search terms.
        mShowSearchRelevanceItem = !TextUtils.isEmpty(getOptions().getTerms());
    }

    public void saveState(Bundle pBundle) {
        pBundle.putInt(SORT_INDEX, mSortIndex);
    }

    public void save() {
        // Stores the full-list index, not the spinner position.
        getOptions().setSortIndex(mSortIndex);
    }

    public void clear() {
        // So simple that there's nothing to do here
    }
}
