/*
 * Shows one post and its comments from the posts table. onCreateView reads post_id from the
 * fragment args, fills subject and content from the first matching row, then builds the comment
 * list through showComments. showComments clears and refills the comments container on each call,
 * and mRootView keeps the inflated view for those later calls. The comment form is added as a
 * child fragment only on first creation.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a post ("post_id") from the posts table with its comments: the posts of post_type "comment" whose parent_id is it,
 * and under them the comment form (PostCommentFormFragment), unless HIDE_COMMENT_FORM; FOCUS_ON_COMMENT_FORM focuses it.
 */
public class PostFragment extends BaseFragment {
    public static final String POST_ID_PARAM = "post_id";

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_post, container, false);
        // Must be set before showComments() below, which finds its container through this field.
        mRootView = rootView;
        Bundle args = getFragmentArgs();
        // getLong returns 0 when the key is absent, so a missing id queries post id 0; with no row
        // the text views keep their inflated state.
        long postId = args.getLong(POST_ID_PARAM);

        AndroidDbRowSet post = query("id", postId, null);
        try {
            if (post.moveToFirst()) {
                String subject = post.getString("subject");
                TextView subjectView = (TextView) rootView.findViewById(R.id.post_subject);
                subjectView.setText(subject);
                // An empty or null subject hides the subject view instead of leaving a blank line.
                subjectView.setVisibility(TextUtils.isEmpty(subject) ? View.GONE : View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.post_content)).setText(post.getString("content"));
            }
        } finally {
            // Closed in finally so the row set is released even if a view lookup throws.
            post.close();
        }

        showComments();

        // On recreation the child fragment manager restores the existing form, so adding it again
        // here would stack a second form.
        if (savedInstanceState == null && !args.getBoolean("HIDE_COMMENT_FORM")) {
            Bundle formArgs = new Bundle();
            formArgs.putLong("parent_id", postId);
            formArgs.putBoolean("FOCUS_ON_COMMENT_FORM", args.getBoolean("FOCUS_ON_COMMENT_FORM"));
            Fragment form = new PostCommentFormFragment();
            form.setArguments(formArgs);
            getChildFragmentManager().beginTransaction().add(R.id.post_comment_form, form).commit();
        }

        return rootView;
    }

    /** Shows the post's comments as stored now. */
    public void showComments() {
        LinearLayout commentsLayout = (LinearLayout) mRootView.findViewById(R.id.post_comments);
        // Removing the old views first makes repeated calls replace the list instead of appending
        // duplicates.
        commentsLayout.removeAllViews();
        AndroidDbRowSet comments = query("parent_id", getFragmentArgs().getLong(POST_ID_PARAM), "comment");
        try {
            while (comments.moveToNext()) {
                TextView commentView = new TextView(getActivity());
                commentView.setText(comments.getString("content"));
                commentView.setPadding(0, 8, 0, 8);
                commentsLayout.addView(commentView);
            }
        } finally {
            comments.close();
        }
    }

    // the posts whose column has that value (and of that post_type unless null), oldest first
    private AndroidDbRowSet query(String column, long value, String postType) {
        Map<String, Object> params = new HashMap<>();
        params.put(column, value);
        params.put("post_type", postType);
        return new AndroidDbRowSet(getConfig().getDbHelper().query("posts", null, params));
    }
}
