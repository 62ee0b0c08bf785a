/*
 * A FilterFragment that reports sort type 2.
 */
package com.galvotor.fragments;

public class UserFilterFragment extends FilterFragment {

    @Override
    public int getSortType() {
        return 2;
    }
}
