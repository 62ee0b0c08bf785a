/*
 * A filter screen that differs from FilterFragment only by returning sort type 17.
 */
package com.galvotor.fragments;

public class RecommendedUserFilterFragment extends FilterFragment {

    @Override
    public int getSortType() {
        return 17;
    }
}
