/*
 * A filter screen that differs from FilterFragment only by returning sort type 19.
 */
package com.galvotor.fragments;

public class RecommendedSponsorFilterFragment extends FilterFragment {

    @Override
    public int getSortType() {
        return 19;
    }
}
