package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.ConferenceSync;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's note about an item to the server (POST notes when new, PUT notes/{id} when edited) and stores the
 * server's row in the notes table. The result is the id of the note.
 */
public class SyncNoteToNetworkTask extends DataSyncTask {
    private final long mId;
    private final Map<String, Object> mNote = new HashMap<>();

    public SyncNoteToNetworkTask(Config config, long id, long aboutId, int aboutTypeId, String aboutName, String content) {
        super(config);
        mId = id;
        mNote.put("about_id", aboutId);
        mNote.put("about_type_id", aboutTypeId);
        mNote.put("about_name", aboutName);
        mNote.put("content", content);
    }

    @Override
    protected Object execute() throws Exception {
        GalvotorService service = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService();
        // An id above 0 is a note the server already has, so it is edited; 0 or less creates one.
        JsonObject row = ResponseUtils.body(mId > 0 ? service.updateNote(mId, mNote) : service.createNote(mNote));
        // Stores the server's row, with its server id, in the local notes table at once, without
        // waiting for a sync.
        new ConferenceSync(mConfig).store("notes", row);

        // For a new note, this is the id the server gave it.
        return row.get("id").getAsLong();
    }
}
