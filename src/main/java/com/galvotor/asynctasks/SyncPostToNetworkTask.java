/*
 * execute() builds the post's form and sends it as an update when the post already has a server
 * id, otherwise as a create. It then stores the answer in the posts table through ConferenceSync.
 * The photo decides image_data: an empty URI sends "", a content: or file: URI sends its bytes
 * read through the content resolver, and any other URI leaves the key out.
 */
package com.galvotor.asynctasks;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.galvotor.api.GalvotorService;
import com.galvotor.api.Galvotor;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Post;
import com.galvotor.syncadapters.ConferenceSync;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a post to the server (POST posts when new, PUT posts/{id} when edited) and stores the server's row.
 * A photo picked on the device (content: or file: URI) goes with it as base64; no photo sends "".
 * The result is the id of the post.
 */
public class SyncPostToNetworkTask extends DataSyncTask {
    private final Post mPost;

    public SyncPostToNetworkTask(Config config, Post post) {
        super(config);
        mPost = post;
    }

    @Override
    protected Object execute() throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("post_type", mPost.postType);
        body.put("subject", mPost.subject);
        body.put("content", mPost.content);
        // parent_id is sent only for a positive parent, so a top-level post with parentId 0 has
        // none.
        if (mPost.parentId > 0) {
            body.put("parent_id", String.valueOf(mPost.parentId));
        }
        if (TextUtils.isEmpty(mPost.imageUri)) {
            body.put("image_data", "");
        } else if (isLocal(mPost.imageUri)) {
            body.put("image_data", Base64.encodeToString(readImage(), Base64.NO_WRAP));
        }

        GalvotorService service = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService();
        JsonObject row = ResponseUtils.body(mPost.id > 0 ? service.updatePost(mPost.id, body) : service.createPost(body));
        // The post's own image_uri is set on the server's row before storing, overriding any value
        // the server sent, so the local row keeps the device URI.
        row.addProperty("image_uri", mPost.imageUri);
        new ConferenceSync(mConfig).store("posts", row);

        // An answer without an id throws here after the row is already stored, and run() turns
        // that into a failed Result.
        return row.get("id").getAsLong();
    }

    private static boolean isLocal(String uri) {
        String scheme = Uri.parse(uri).getScheme();
        return "content".equals(scheme) || "file".equals(scheme);
    }

    private byte[] readImage() throws IOException {
        // openInputStream may answer null when the provider has nothing to give. That becomes an
        // IOException, so the task fails with a message naming the URI.
        InputStream in = mConfig.getContentResolver().openInputStream(Uri.parse(mPost.imageUri));
        if (in == null) {
            throw new IOException("Cannot read the photo " + mPost.imageUri);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB chunks until read reports the end of the stream. The whole photo is held
            // in memory, and base64 grows it by a third: a 3 MB photo sends about 4 MB of text.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
