/*
 * Adds a subject field to the status form, filled from the post and saved to it alongside the
 * inherited content.
 */
package com.galvotor.fragments;

import com.galvotor.R;
import com.galvotor.viewhelpers.PostFormData;

/**
 * A topic: a status with a subject.
 */
public class PostTopicFormFragment extends PostStatusFormFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_topic_form;
    }

    @Override
    public String getPostType() {
        return "topic";
    }

    @Override
    public void onLoadFinished(PostFormData data) {
        // Set before super, which fills the content and makes the root visible, so both fields are
        // ready when shown.
        mSubjectEditText.setText(data.getPost().subject);

        super.onLoadFinished(data);
    }

    @Override
    public void updatePostData() {
        super.updatePostData();

        if (mData != null) {
            mData.getPost().subject = mSubjectEditText.getText().toString().trim();
        }
    }
}
