package com.galvotor.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraUtils {
    // The scanner needs the rear camera; a missing context means we cannot tell, so no camera
    public static boolean isCameraAvailable(Context context) {
        // FEATURE_CAMERA means a rear camera, so a device with only a front camera reports false.
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
