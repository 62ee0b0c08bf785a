/*
 * All instances of this service in the process share one sync adapter, which the first onCreate
 * builds and every onBind returns.
 */
package com.galvotor.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvotor.syncadapters.ConferenceSyncAdapter;

/**
 * Hands the system the binder of the app's one ConferenceSyncAdapter.
 */
public class ConferenceSyncService extends Service {
    private static final Object sLock = new Object();
    private static ConferenceSyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();

        // The lock stops two racing onCreate calls from each building an adapter. The application
        // context is passed because the static field outlives this service.
        synchronized (sLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new ConferenceSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
