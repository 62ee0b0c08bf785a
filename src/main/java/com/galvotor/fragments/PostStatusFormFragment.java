/*
 * Once the parent's loader delivers the form data, fills the text field and photo preview from the
 * post and then shows the form. updatePostData copies the trimmed text back into the loaded post.
 */
package com.galvotor.fragments;

import android.text.TextUtils;
import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Post;
import com.galvotor.viewhelpers.PostFormData;

/**
 * Writes or edits a status: its text and an optional photo. The other post forms are variants of it.
 */
public class PostStatusFormFragment extends PostFormFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_status_form;
    }

    @Override
    public String getPostType() {
        return "status";
    }

    @Override
    public void onLoadFinished(PostFormData data) {
        super.onLoadFinished(data);

        Post post = data.getPost();
        mContentEditText.setText(post.content);
        if (!TextUtils.isEmpty(post.imageUri)) {
            loadImage(mImagePreviewView, post.imageUri, R.drawable.image);
        }

        // Made visible only after the fields are filled from the loaded post.
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePostData() {
        // Before loading finishes there is no data, and the typed text is not copied anywhere.
        if (mData != null) {
            mData.getPost().content = mContentEditText.getText().toString().trim();
        }
    }
}
