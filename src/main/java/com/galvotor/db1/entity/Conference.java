package com.galvotor.db1.entity;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ConferenceDto;

// A row of conferences: the conference as the API sent it
public class Conference {
    public final long id;
    public final String json;

    public Conference(long id, String json) {
        this.id = id;
        this.json = json;
    }

    /**
     * Parses the JSON on every call. Nothing is cached.
     */
    public ConferenceDto dto() {
        return Galvotor.GSON.fromJson(json, ConferenceDto.class);
    }
}
