package com.galvotor.api.dto;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The answer to GET sync/{type}: the rows of the type's tables changed since the time asked for, keyed by column,
 * and the ids of the rows deleted since then. serverTime is the "since" of the next sync of that type.
 */
public class SyncDTO {
    public long serverTime;
    /**
     * Keyed by table name; each row is a JSON object of column to value.
     */
    public Map<String, List<JsonObject>> tables;
    /**
     * Keyed by table name: the ids of the rows to remove.
     */
    public Map<String, List<Long>> deleted;
}
