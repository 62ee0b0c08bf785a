package com.galvotor.viewhelpers;

import com.galvotor.db.models.Post;

/**
 * The state of a post form (PostFormFragment): the post being written. Plain fields, so Gson keeps it across restarts.
 */
public class PostFormData {
    private Post post;

    /**
     * The no-argument constructor lets Gson build the object.
     */
    public PostFormData() {
    }

    public PostFormData(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}
