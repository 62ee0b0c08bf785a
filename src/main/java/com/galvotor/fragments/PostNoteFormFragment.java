/*
 * A status form variant that differs only in its layout and in saving posts with post_type "note".
 */
package com.galvotor.fragments;

import com.galvotor.R;

public class PostNoteFormFragment extends PostStatusFormFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_note_form;
    }

    @Override
    public String getPostType() {
        return "note";
    }
}
