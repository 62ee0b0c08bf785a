package com.galvotor.fragments;

import android.support.design.widget.TextInputLayout;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.viewhelpers.PostFormData;

/**
 * Writes or edits a comment. On a post's page (PostFragment) it is the form under the comments: focused when the page
 * was opened for a comment, and a saved comment shows under the post and leaves the form empty for the next.
 */
public class PostCommentFormFragment extends PostStatusFormFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_comment_form;
    }

    @Override
    public String getPostType() {
        return "comment";
    }

    @Override
    public void onLoadFinished(PostFormData data) {
        super.onLoadFinished(data);

        // PostFragment copies this flag from its own args when it adds the form.
        if (getFragmentArgs().getBoolean("FOCUS_ON_COMMENT_FORM")) {
            mContentEditText.requestFocus();
        }
    }

    @Override
    public void handlePostDoneMenuItem() {
        TextInputLayout contentLayout = (TextInputLayout) mRootView.findViewById(R.id.post_content_layout);
        // A comment that is blank after trimming shows its error on post_content_layout and is not
        // sent.
        if (checkNotBlank(contentLayout, mContentEditText.getText().toString().trim(), "post.comment_one")) {
            super.handlePostDoneMenuItem();
        }
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // Inside a PostFragment, a saved comment clears the text and the photo and redraws the
        // comment list, so the form is ready for the next one. A failure, or a form with any other
        // parent, falls through to the status form's handling.
        if (result.isSuccess() && getParentFragment() instanceof PostFragment) {
            mContentEditText.setText(null);
            onImageDeleteBtnClick(null);
            ((PostFragment) getParentFragment()).showComments();
        } else {
            super.handleResult(result);
        }
    }
}
