package com.galvotor.api;

/**
 * Where and as whom the API is called: the base-URL template (GlobalPrefs), the host it is filled with,
 * and the user's token (null for anonymous calls).
 */
public class ApiConfig {
    private final String mUrlTemplate;
    private final String mHost;
    private final String mToken;

    public ApiConfig(String urlTemplate, String host, String token) {
        mUrlTemplate = urlTemplate;
        mHost = host;
        mToken = token;
    }

    public String getBaseUrl() {
        // Every "{host}" in the template is replaced. Example: "{host}/api/" with host "h" gives
        // "h/api/".
        return mUrlTemplate.replace("{host}", mHost);
    }

    public String getToken() {
        return mToken;
    }
}
