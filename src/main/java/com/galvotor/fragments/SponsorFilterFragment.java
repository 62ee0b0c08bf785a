/*
 * A filter fragment that differs from its base only in the sort type it reports.
 */
package com.galvotor.fragments;

public class SponsorFilterFragment extends FilterFragment {

    @Override
    public int getSortType() {
        return 30;
    }
}
