package com.galvotor.fragments;

import com.galvotor.R;

public class PostCommentFormFragment extends PostStatusFormFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_comment_form;
    }

    @Override
    public String getPostType() {
        return "comment";
    }
}
