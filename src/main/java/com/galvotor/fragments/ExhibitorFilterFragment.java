/*
 * Sort dialog for exhibitor lists, using sort list type 3.
 */
package com.galvotor.fragments;

public class ExhibitorFilterFragment extends FilterFragment {

    @Override
    public int getSortType() {
        return 3;
    }
}
