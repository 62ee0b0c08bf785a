/*
 * Stub helper: isMapwizeEnabled always returns false, and handleApplicationCreate does nothing
 * with the application.
 */
package com.galvotor.mapwize;

import android.app.Application;
import android.content.Context;

public class MapwizeHelper {

    public static boolean isMapwizeEnabled(Context context){
        return false;
    }

    public static void handleApplicationCreate(Application application) {

    }

}
