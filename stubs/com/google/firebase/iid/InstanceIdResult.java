// Stand-in for Firebase Instance ID (not served by Maven Central): only the members this app calls.
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
