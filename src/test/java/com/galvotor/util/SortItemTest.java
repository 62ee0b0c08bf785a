/*
 * Checks how SortItem maps between an index in the full list and an index among the visible items
 * only. With Name, Booth (hidden) and Updated, full index 2 is visible index 1, and visible index
 * 1 maps back to full index 2.
 */
package com.galvotor.util;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class SortItemTest {
    // The "booth" entry is hidden when a conference has no booths
    private List<SortItem> exhibitorSortWithoutBooths() {
        List<SortItem> items = Arrays.asList(new SortItem("Name", true), new SortItem("Booth", true), new SortItem("Updated", true));
        // Hides Booth at index 1, so Updated moves from index 2 to visible index 1.
        items.get(1).setVisible(false);
        return items;
    }

    @Test
    public void hiddenItemsShiftTheIndicesBothWays() {
        List<SortItem> items = exhibitorSortWithoutBooths();

        assertArrayEquals(new String[]{"Name", "Updated"}, SortItem.getVisibleDisplayValues(items));
        assertEquals(1, SortItem.getVisibleCheckedItem(items, 2));
        assertEquals(2, SortItem.getActualCheckedItem(items, 1));
        assertEquals(0, SortItem.getActualCheckedItem(items, 0));
    }

    @Test
    public void aHiddenOrUnsetSelectionShowsTheFirstItem() {
        List<SortItem> items = exhibitorSortWithoutBooths();

        // A selection on the hidden item (1) or no selection (-1) both fall back to visible index
        // 0.
        assertEquals(0, SortItem.getVisibleCheckedItem(items, 1));
        assertEquals(0, SortItem.getVisibleCheckedItem(items, -1));
    }
}
