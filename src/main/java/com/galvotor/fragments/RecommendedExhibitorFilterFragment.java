/*
 * A filter screen that differs from FilterFragment only by returning sort type 18.
 */
package com.galvotor.fragments;

public class RecommendedExhibitorFilterFragment extends FilterFragment {

    @Override
    public int getSortType() {
        return 18;
    }
}
