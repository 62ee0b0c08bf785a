package com.galvotor.api.utils;

import com.galvotor.api.Galvotor;
import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Response;

public class ResponseUtils {
    // The body of a successful response; otherwise throws with the server's error message
    public static <T> T body(Response<T> response) throws IOException {
        T body = response.body();
        // A success with no body is an error as well, so the result is never null.
        if (!response.isSuccessful() || body == null) {
            throw new IOException(errorMessage(response));
        }

        return body;
    }

    // The "error" of the server's {"error": "..."} body, else the HTTP status
    public static String errorMessage(Response<?> response) {
        // Any failure reading the body falls back to the status, e.g. "HTTP 500": no body, not
        // JSON, or no "error" key. After a success without a body this gives "HTTP 200".
        try {
            JsonObject body = Galvotor.GSON.fromJson(response.errorBody().string(), JsonObject.class);
            return body.get("error").getAsString();
        } catch (Exception e) {
            return "HTTP " + response.code();
        }
    }
}
