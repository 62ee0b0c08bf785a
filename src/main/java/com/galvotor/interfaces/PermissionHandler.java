/*
 * Receives the outcome of a permission request: granted or denied.
 */
package com.galvotor.interfaces;

public interface PermissionHandler {
    void onPermissionGranted();

    void onPermissionDenied();
}
