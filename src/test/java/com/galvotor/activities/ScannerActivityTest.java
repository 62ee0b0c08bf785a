/*
 * Checks that the QR scanner screen refuses some scanned texts and follows others, with a local
 * conference server started and the camera feature declared present for each test. The test grants
 * the camera permission, opens the scanner through the router, and feeds the camera frames built
 * by qrCode. After each frame, the activity returned by settle shows whether the scanner stayed
 * open or followed the link to a page.
 */
package com.galvotor.activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.galvotor.AppHost;
import com.galvotor.util.Router;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import camera.Camera;
import server.ConferenceServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The QR scanner reads a code from the camera and opens its link
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    private ConferenceServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = AppHost.startServer();
        // The package manager's shadow is told that a camera is present, so any check for the
        // camera feature made by the scanner screen succeeds.
        shadowOf(AppHost.application().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void scannedExhibitorCodeOpensTheExhibitorPage() throws Exception {
        Activity home = AppHost.launch(AppHost.launcherIntent());
        // Granted before the scanner opens, so the camera permission is already in place when the
        // scanner screen starts.
        shadowOf(AppHost.application()).grantPermissions(Manifest.permission.CAMERA);

        // showQrScanner is asked to open the scanner with the "Scan Badge" label, and settle
        // returns the screen that opens.
        new Router((BaseActivity) home).showQrScanner("Scan Badge");
        Activity scanner = AppHost.settle();
        assertTrue(scanner instanceof ScannerActivity);

        // a code that is not a link of the app is reported and scanning goes on
        Camera.showFrame(qrCode("hello"));
        assertTrue(AppHost.settle() instanceof ScannerActivity);
        // so is a badge link of the conference that names no member
        Camera.showFrame(qrCode("https://demo.conference-host.example/user/member/badge"));
        assertTrue(AppHost.settle() instanceof ScannerActivity);

        // A member link on the app's own host is followed, so the front screen changes to that
        // exhibitor's page.
        Camera.showFrame(qrCode("https://demo.galvotor.com/exhibitor/member/201"));
        Activity screen = AppHost.settle();
        assertFalse(screen instanceof ScannerActivity);
        assertTrue(AppHost.visibleTexts(screen).contains("Acme Sensors"));
    }

    /**
     * Encodes the text with ZXing into a 300 by 300 matrix and paints it one pixel per cell, black
     * where a cell is set and white elsewhere; the bitmap size must equal the matrix size for the
     * loops to cover every cell.
     */
    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
