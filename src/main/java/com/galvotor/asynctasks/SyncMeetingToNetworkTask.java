package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.EventParticipant;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a new meeting of the user to the server (POST meetings) with the participants it invites, then syncs the
 * meetings (sync type 800), which bring it back with its participants. The result is the id of the meeting.
 */
public class SyncMeetingToNetworkTask extends DataSyncTask {
    /**
     * Built once in the constructor; execute sends it unchanged.
     */
    private final Map<String, Object> mMeeting = new HashMap<>();

    public SyncMeetingToNetworkTask(Config config, String title, String start, String finish,
                                    List<EventParticipant> participants) {
        super(config);
        List<Map<String, Object>> invited = new ArrayList<>();
        for (EventParticipant participant : participants) {
            // the server makes the user the organizer
            if (!participant.getState().equals("organizer")) {
                Map<String, Object> item = new HashMap<>();
                item.put("z_id", participant.getZId());
                item.put("z_type_id", participant.getZTypeId());
                invited.add(item);
            }
        }
        mMeeting.put("title", title);
        // start and finish go out as given, so they must already be ISO-8601.
        mMeeting.put("start", start);
        mMeeting.put("finish", finish);
        mMeeting.put("participants", invited);
    }

    @Override
    protected Object execute() throws Exception {
        GalvotorService service = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService();
        JsonObject row = ResponseUtils.body(service.createMeeting(mMeeting));
        // The POST answers only the events row, and the sync brings the participant rows. If the
        // sync throws, the task fails even though the meeting was created.
        sync(800);

        // The id of the events row, negative for a meeting.
        return row.get("id").getAsLong();
    }
}
