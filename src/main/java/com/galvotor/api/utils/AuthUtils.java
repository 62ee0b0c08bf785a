package com.galvotor.api.utils;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class AuthUtils {
    // Signs in with e-mail + password or a jwt; throws with the server's error message when refused
    public static UserDTO login(Galvotor client, LoginForm form) throws Exception {
        Response<UserDTO> response = client.getService().login(form);
        UserDTO user = response.body();
        // A success without a body is refused too, so the caller never gets a null user.
        if (!response.isSuccessful() || user == null) {
            throw new Exception(errorMessage(response));
        }
        // password is transient, so Gson never fills it from the answer. It stays null when the
        // form had no password, as with a jwt.
        user.password = form.getPassword();

        return user;
    }

    // The "error" of the server's {"error": "..."} body, else the HTTP status
    private static String errorMessage(Response<?> response) {
        try {
            JsonObject body = Galvotor.GSON.fromJson(response.errorBody().string(), JsonObject.class);
            return body.get("error").getAsString();
        } catch (Exception e) {
            return "HTTP " + response.code();
        }
    }
}
