package com.galvotor.loaders;

import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.db.models.Post;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.viewhelpers.PostFormData;

import java.util.Collections;

/**
 * The data of a post form: with "post_id" in the fragment args (Router.getPostEditorIntent) the stored post of that id,
 * else a new post of the form's type, with the subject and content the creator args (Router.showPostCreator) may carry
 * and the parent_id of the post a comment is about (the comment form of PostFragment).
 */
public class PostFormDataLoader extends AsyncTaskLoader<PostFormData> {
    public static final String POST_ID_PARAM = "post_id";

    private final Config mConfig;
    private final Bundle mArgs;
    private final String mPostType;
    private PostFormData mData;

    public PostFormDataLoader(Config config, Bundle fragmentArgs, String postType) {
        super(config.getContext());

        mConfig = config;
        // Null args become an empty Bundle, so loadInBackground needs no null checks and builds a
        // new post.
        mArgs = fragmentArgs != null ? fragmentArgs : new Bundle();
        mPostType = postType;
    }

    @Override
    public PostFormData loadInBackground() {
        Post post = null;
        if (mArgs.containsKey(POST_ID_PARAM)) {
            post = findPost(mArgs.getLong(POST_ID_PARAM));
        }
        // A post_id that matches no row also falls back to a new post.
        if (post == null) {
            post = new Post();
            post.postType = mPostType;
            post.subject = mArgs.getString("subject");
            post.content = mArgs.getString("content");
            // Without a parent_id arg this is 0.
            post.parentId = mArgs.getLong("parent_id");
        }

        return new PostFormData(post);
    }

    private Post findPost(long id) {
        AndroidDbRowSet rowSet = new AndroidDbRowSet(mConfig.getDbHelper().query("posts", null,
                Collections.<String, Object>singletonMap("id", id)));
        try {
            if (!rowSet.moveToFirst()) {
                return null;
            }
            // Only id, type, subject, content and image URI are read from the row.
            Post post = new Post();
            post.id = rowSet.getLong("id");
            post.postType = rowSet.getString("post_type");
            post.subject = rowSet.getString("subject");
            post.content = rowSet.getString("content");
            post.imageUri = rowSet.getString("image_uri");
            return post;
        } finally {
            // Closed on every path, including the not-found return.
            rowSet.close();
        }
    }

    @Override
    public void deliverResult(PostFormData data) {
        // Kept so that onStartLoading can hand it out again without another load.
        mData = data;

        // While the loader is stopped the data is only stored; the next start delivers it.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        // After a reset, the next start loads from scratch.
        mData = null;
    }
}
