package com.galvotor.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a sort list. Some entries are hidden (no booths, no tracks), so the
 * index shown in a spinner or dialog differs from the index kept in the options.
 */
public class SortItem {
    private String mDisplayValue;
    private boolean mVisible;

    public SortItem(String displayValue, boolean visible) {
        mDisplayValue = displayValue;
        mVisible = visible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public static String[] getVisibleDisplayValues(List<SortItem> items) {
        List<String> values = new ArrayList<>();
        for (SortItem item : items) {
            if (item.mVisible) {
                values.add(item.mDisplayValue);
            }
        }
        return values.toArray(new String[values.size()]);
    }

    // Index among the visible items of the item at actualIdx (0 when that item is hidden)
    public static int getVisibleCheckedItem(List<SortItem> items, int actualIdx) {
        // An index out of range, or one naming a hidden item, gives 0, the first visible entry.
        if (actualIdx < 0 || actualIdx >= items.size() || !items.get(actualIdx).mVisible) {
            return 0;
        }
        int visibleIdx = 0;
        // Counts the visible items before actualIdx. With visibility [T, F, T, T], index 3 gives
        // 2.
        for (int i = 0; i < actualIdx; i++) {
            if (items.get(i).mVisible) {
                visibleIdx++;
            }
        }
        return visibleIdx;
    }

    // Index in the full list of the visibleIdx-th visible item
    public static int getActualCheckedItem(List<SortItem> items, int visibleIdx) {
        int seen = -1;
        for (int i = 0; i < items.size(); i++) {
            // seen grows only on visible items. With the same list, visibleIdx 1 gives 2.
            if (items.get(i).mVisible && ++seen == visibleIdx) {
                return i;
            }
        }
        // With fewer visible items than visibleIdx + 1, the index comes back unchanged.
        return visibleIdx;
    }
}
