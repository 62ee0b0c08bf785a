package com.galvotor.fragments;

import com.galvotor.R;

/**
 * The exhibitor list laid out as a grid, without section headers.
 */
public abstract class BaseExhibitorGridFragment extends BaseExhibitorListFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grid;
    }

    /**
     * Headers are off whatever the sort; the adapter is always built with false.
     */
    @Override
    public boolean canShowSectionHeaders() {
        return false;
    }
}
