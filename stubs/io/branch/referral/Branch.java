// Stands in for Branch's SDK (io.branch.referral), which resolves the link that opened the app into its params through
// Branch's servers, which can't be reached here. Here a session's params are the link's own: a Branch link
// (https://<app>.app.link/...) carries them as its query parameters; any other start clicked no Branch link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static final Branch INSTANCE = new Branch();

    public static Branch getInstance(Context context) {
        return INSTANCE;
    }

    // Starts the session of the link (null: a plain launch) and answers with its params at once
    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            boolean clicked = data != null && data.getHost() != null && data.getHost().endsWith(".app.link");
            params.put("+clicked_branch_link", clicked);
            if (clicked) {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onInitFinished(params, null);
        return true;
    }
}
