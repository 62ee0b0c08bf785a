/*
 * Builds and caches a Retrofit client for the API, one per base URL and token pair. getInstance
 * keys a static map on the filled base URL joined with the token, creating a client on first use.
 * Each client's OkHttp interceptor sets the User-Agent on every request and, when the token is
 * non-empty, an Authorization header "Token <token>". Bodies are converted with the shared GSON,
 * which maps snake_case JSON names to camelCase fields, and calls are adapted by
 * SynchronousCallAdapterFactory.
 */
package com.galvotor.api;

import android.text.TextUtils;

import com.galvotor.config.AppInfo;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client for one host (and one user's token, if any).
 */
public class Galvotor {
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    /**
     * No entry is removed in this class: each distinct key keeps its client for the life of the
     * process.
     */
    private static final Map<String, Galvotor> sInstances = new HashMap<>();

    private final GalvotorService mService;

    private Galvotor(ApiConfig apiConfig) {
        final String token = apiConfig.getToken();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder()
                            .header("User-Agent", AppInfo.DEFAULT_USER_AGENT);
                    // Null and empty tokens both mean an anonymous call with no Authorization
                    // header.
                    if (!TextUtils.isEmpty(token)) {
                        request.header("Authorization", "Token " + token);
                    }
                    return chain.proceed(request.build());
                })
                .build();

        mService = new Retrofit.Builder()
                .baseUrl(apiConfig.getBaseUrl())
                .client(client)
                .addCallAdapterFactory(new SynchronousCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build()
                .create(GalvotorService.class);
    }

    /**
     * Synchronized so two threads asking for the same key cannot both build and store a client.
     */
    public static synchronized Galvotor getInstance(ApiConfig apiConfig) {
        // A null token gives the key "<url> null" and an empty one "<url> ", so the two anonymous
        // cases get separate clients.
        String key = apiConfig.getBaseUrl() + " " + apiConfig.getToken();
        Galvotor instance = sInstances.get(key);
        if (instance == null) {
            instance = new Galvotor(apiConfig);
            sInstances.put(key, instance);
        }

        return instance;
    }

    public GalvotorService getService() {
        return mService;
    }
}
