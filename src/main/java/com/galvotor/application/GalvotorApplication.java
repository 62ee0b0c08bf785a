/*
 * Sets up the process once at start: debug logging, the app's dependency holder and the map
 * helper's application hook.
 */
package com.galvotor.application;

import android.app.Application;

import com.galvotor.config.AppComponent;
import com.galvotor.mapwize.MapwizeHelper;

import timber.log.Timber;

public class GalvotorApplication extends Application {
    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // The debug tree is planted only when none is planted yet, so log lines are not written
        // twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        appComponent = new AppComponent(this);
        MapwizeHelper.handleApplicationCreate(this);
    }
}
