package com.galvotor.db.models;

/** A post being written or edited (Gson-serialisable: it travels inside PostFormData). */
public class Post {
    /**
     * Gson reads and writes the fields by name. Renaming one changes its JSON key in PostFormData.
     */
    public long id;
    /** status, note, topic or comment. */
    public String postType;
    public String subject;
    public String content;
    public String imageUri;
    /** The post a comment is about; 0 for none. */
    public long parentId;

    /**
     * This is the only setter. The other fields are set directly.
     */
    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
