package com.galvotor.fragments;

import com.galvotor.R;

/**
 * The sponsor list laid out as a grid, without section headers.
 */
public abstract class BaseSponsorGridFragment extends BaseSponsorListFragment {

    /**
     * Swaps in the grid layout; the rest of the sponsor list is unchanged.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grid;
    }

    @Override
    public boolean canShowSectionHeaders() {
        return false;
    }
}
