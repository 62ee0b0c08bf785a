package com.galvotor.api;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.SnsEndpointDTO;
import com.galvotor.api.dto.SyncDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The conference API. Calls run synchronously (SynchronousCallAdapterFactory): run them off the main thread.
 */
public interface GalvotorService {
    // the conference of the host the client was built for
    @GET("conference")
    Response<ConferenceDto> conference();

    // on the root host: the conference whose app id, or id, is key
    @GET("conferences/{key}")
    Response<ConferenceDto> conference(@Path("key") String key);

    // on the root host: the conferences whose names contain every term, upcoming or past
    @GET("conferences")
    Response<List<ConferenceDto>> conferences(@Query("terms") String terms, @Query("past") boolean past);

    /**
     * Signs in with e-mail and password, or with a jwt (LoginForm); answers the user.
     * AuthUtils.login turns a refusal into an exception.
     */
    @POST("login")
    Response<UserDTO> login(@Body LoginForm form);

    // sign-up: first_name, last_name, email, password; answers the new user with its token
    @POST("users")
    Response<UserDTO> createUser(@Body Map<String, String> user);

    // the signed-in user's profile: first_name, last_name, organization, password, privacy_accepted, photo_data
    // (base64), social_profile (a provider name); answers the user
    @PUT("users/me")
    Response<UserDTO> updateMe(@Body Map<String, Object> changes);

    // e-mails (or texts, via "sms") the sign-in link of the account of that e-mail: email, via, purpose
    // ("activate" or "reset"); answers {"sent_to": ...}
    @POST("users/verification_link")
    Response<JsonObject> sendVerificationLink(@Body Map<String, String> request);

    /**
     * The body is {"token": ...}, built by the overload below; answers the endpoint with its arn.
     */
    @POST("sns_endpoints")
    Response<SnsEndpointDTO> createSnsEndpoint(@Body Map<String, String> body);

    /**
     * Wraps the token in the one-key body that POST sns_endpoints takes.
     */
    default Response<SnsEndpointDTO> createSnsEndpoint(String token) {
        return createSnsEndpoint(Collections.singletonMap("token", token));
    }

    // the rows of the sync type's tables changed since that time (epoch ms), keyed by column (ConferenceSync)
    @GET("sync/{type}")
    Response<SyncDTO> sync(@Path("type") int type, @Query("since") long since);

    // a post of the user: post_type, subject, content, image_data (base64, "" = none); answers its row
    @POST("posts")
    Response<JsonObject> createPost(@Body Map<String, String> post);

    /**
     * Edits post id with the same fields as createPost; answers its row.
     */
    @PUT("posts/{id}")
    Response<JsonObject> updatePost(@Path("id") long id, @Body Map<String, String> post);

    // the user's note about an item: about_id, about_type_id, about_name, content; answers its row
    @POST("notes")
    Response<JsonObject> createNote(@Body Map<String, Object> note);

    /**
     * Edits note id with the same fields as createNote; answers its row.
     */
    @PUT("notes/{id}")
    Response<JsonObject> updateNote(@Path("id") long id, @Body Map<String, Object> note);

    // an action of the user on an item: action_type, from_id, from_type_id, target_id, target_type_id; answers its row
    @POST("actions")
    Response<JsonObject> createAction(@Body Map<String, Object> action);

    // a meeting of the user, its organizer: title, start, finish (ISO-8601), participants (the invited: [{z_id,
    // z_type_id}]); answers its events row (a negative id)
    @POST("meetings")
    Response<JsonObject> createMeeting(@Body Map<String, Object> meeting);

    // {"current_state": "accepted" | "rejected"}; answers the recommendation's row
    @PUT("recommendations/{id}")
    Response<JsonObject> updateRecommendation(@Path("id") long id, @Body Map<String, String> state);

    // replaces the user's taggings of each purpose given: {"describes": [tag ids], "desires": [tag ids]}; answers
    // {"taggings": the user's tagging rows}
    @PUT("users/me/tags")
    Response<JsonObject> updateMyTags(@Body Map<String, List<Long>> tagIdsByPurpose);
}
