/*
 * Receives the index of the chosen sort option.
 */
package com.galvotor.interfaces;

public interface SortOptionsHandler {
    void handleSortSelection(int sortIndex);
}
