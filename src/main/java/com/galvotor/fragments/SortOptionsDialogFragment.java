/*
 * Shows a single-choice sort dialog whose options depend on an integer list id, hides options that
 * would have no data, and reports the chosen index to a handler. The newInstance overloads store
 * the list id and checked position in the arguments, while the callback and the relevance flag are
 * kept in fields. onCreateDialog builds the option list, maps positions between the full list and
 * the visible entries in both directions, and passes the choice to the callback. The callback
 * falls back to the parent fragment when it is unset.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.Booth;
import com.galvotor.db.models.Track;
import com.galvotor.interfaces.SortOptionsHandler;
import com.galvotor.util.SortHelper;
import com.galvotor.util.SortItem;

import java.util.ArrayList;
import java.util.List;

public class SortOptionsDialogFragment extends DialogFragment {

    public static SortOptionsDialogFragment newInstance(int itemsId, int checkedItem) {
        return newInstance(null, itemsId, checkedItem);
    }

    public static SortOptionsDialogFragment newInstance(SortOptionsHandler callback, int itemsId, int checkedItem) {
        return newInstance(callback, itemsId, checkedItem, false);
    }

    /**
     * The callback and the relevance flag are fields, not arguments. An instance that the
     * framework recreates therefore starts with a null callback and the flag set to false.
     */
    public static SortOptionsDialogFragment newInstance(SortOptionsHandler callback,
                                                        int itemsId, int checkedItem, boolean showSearchRelevanceItem) {
        Bundle args = new Bundle();
        args.putInt(ITEMS_ID, itemsId);
        args.putInt(CHECKED_ITEM, checkedItem);
        SortOptionsDialogFragment frag = new SortOptionsDialogFragment();
        frag.mCallback = callback;
        frag.mShowSearchRelevanceItem = showSearchRelevanceItem;
        frag.setArguments(args);
        return frag;
    }

    /**
     * Assumes the hosting activity is a BaseActivity; any other host causes a ClassCastException.
     */
    public Config getConfig() {
        return ((BaseActivity) getActivity()).getConfig();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int itemsId = getArguments().getInt(ITEMS_ID);
        final int pos =getArguments().getInt(CHECKED_ITEM, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getConfig().t(R.string.actions_sort_by));

        List<SortItem> sortItems = new ArrayList<>();

        // Each case loads one option list, and an unlisted id leaves the list empty, so only a
        // relevance entry can appear. For ids 3, 30 and 4, one fixed position is hidden when the
        // Booth or Track table has no rows. Those indexes rely on the helper arrays being long
        // enough.
        switch(itemsId) {
            case 3:
                addSortItemsFromArray(sortItems, SortHelper.getExhibitorSortDisplayOptions(getConfig()));
                if (Booth.count(getConfig().getDbHelper()) == 0) {
                    sortItems.get(1).setVisible(false);
                }
                break;
            case 30:
                addSortItemsFromArray(sortItems,
                    SortHelper.getSponsorSortDisplayOptions(getConfig()));
                if (Booth.count(getConfig().getDbHelper()) == 0) {
                    sortItems.get(2).setVisible(false);
                }
                break;
            case 1:
                addSortItemsFromArray(sortItems, SortHelper.getConferenceSortDisplayOptions(getConfig()));
                break;
            case 2:
                addSortItemsFromArray(sortItems, SortHelper.getUserSortDisplayOptions(getConfig()));
                break;
            case 10:
                addSortItemsFromArray(sortItems, SortHelper.getPostTopicSortDisplayOptions(getConfig()));
                break;
            case 7:
                addSortItemsFromArray(sortItems, SortHelper.getPosterSortDisplayOptions(getConfig()));
                break;
            case 4:
                addSortItemsFromArray(sortItems, SortHelper.getEventSortDisplayOptions(getConfig()));
                if (Track.count(getConfig().getDbHelper()) == 0) {
                    sortItems.get(2).setVisible(false);
                }
                break;
            case 0:
                addSortItemsFromArray(sortItems, SortHelper.getItemSortDisplayOptions(getConfig()));
                break;
            case 8:
                addSortItemsFromArray(sortItems, SortHelper.getNoteSortDisplayOptions(getConfig()));
                break;
        }

        /** Add relevance sort option if asked for or if the checked item lies beyond the other options */
        if (mShowSearchRelevanceItem || pos >= sortItems.size()) {
            sortItems.add(new SortItem(getConfig().t(R.string.relevance), true));
        }

        /** Build the items that will be presented to the user */
        final String[] items = SortItem.getVisibleDisplayValues(sortItems);
        // When nothing is hidden, the visible list matches the full list and pos is used as it is.
        // Otherwise pos is converted to a position among the visible entries.
        int checkedItem = pos;
        if (items.length != sortItems.size()) {
            checkedItem = SortItem.getVisibleCheckedItem(sortItems, pos);
        }

        builder.setSingleChoiceItems(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, items),
                checkedItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resolved on click, so a recreated dialog still reports to its parent
                        // fragment, which must then implement SortOptionsHandler.
                        if (mCallback == null) {
                            mCallback = ((SortOptionsHandler) getParentFragment());
                        }
                        // Maps the clicked index among the visible entries back to the full list,
                        // so the handler gets the same numbering the switch built.
                        if (items.length != sortItems.size()) {
                            which = SortItem.getActualCheckedItem(sortItems, which);
                        }
                        mCallback.handleSortSelection(which);
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Every item is added as visible; hiding is done afterwards by position.
     */
    public static void addSortItemsFromArray(List<SortItem> sortItems, String[] items) {
        for (String item : items) {
            sortItems.add(new SortItem(item, true));
        }
    }

    private SortOptionsHandler mCallback;
    private boolean mShowSearchRelevanceItem;

    private static final String TAG = "SortOptionsDialogFragment";

    private static final String ITEMS_ID = "itemsId";

    private static final String CHECKED_ITEM = "checkedItem";
}
