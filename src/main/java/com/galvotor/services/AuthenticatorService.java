package com.galvotor.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Binds the app's account authenticator (account type com.clubhouse.events) for the system's AccountManager
public class AuthenticatorService extends Service {
    private GalvotorAuthenticator mAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // One authenticator per service instance; onBind hands out its binder, so onCreate must
        // run first.
        mAuthenticator = new GalvotorAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }
}
