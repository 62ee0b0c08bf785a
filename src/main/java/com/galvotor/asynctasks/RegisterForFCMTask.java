package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.SnsEndpointDTO;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;
import com.galvotor.util.Log;

/**
 * Registers the FCM token of a signed-in user as an SNS endpoint and keeps it in the config.
 * Anonymous users get no pushes: nothing is sent for them.
 */
public class RegisterForFCMTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "RegisterForFCMTask";

    private final Config mConfig;
    private final String mToken;

    public RegisterForFCMTask(Config config, String token) {
        mConfig = config;
        mToken = token;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // No token, an anonymous user or no app config: nothing is sent, and the stored
        // registration id stays as it was.
        if (TextUtils.isEmpty(mToken) || mConfig.isAnonymousUser() || mConfig.getAppConfig() == null) {
            return false;
        }
        try {
            SnsEndpointDTO endpoint = ResponseUtils.body(
                    Galvotor.getInstance(mConfig.getAppConfig().getApiConfig()).getService().createSnsEndpoint(mToken));
            Log.v(TAG, "Got sns_endpoint arn = " + endpoint.arn);
            // Stored only after the server accepted the token, so a failed call never records the
            // token as registered.
            mConfig.setFCMRegistrationId(mToken);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Could not register the FCM token", e);
            return false;
        }
    }
}
