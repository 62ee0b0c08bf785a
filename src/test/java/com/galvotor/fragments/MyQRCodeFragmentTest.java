/*
 * Checks that the QR screen encodes the signed-in user's profile link by reading the rendered
 * bitmap back with ZXing. Each test gets its own server from AppHost.startServer and stops it
 * afterwards. The app signs in through an app-link intent carrying a token, the Router opens the
 * QR screen, and the bitmap shown in its ImageView is decoded to text.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.util.Router;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;

// My QR code is the signed-in user's profile link
@RunWith(RobolectricTestRunner.class)
public class MyQRCodeFragmentTest {
    private ConferenceServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = AppHost.startServer();
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void myQrCodeDecodesToMyProfileLink() throws Exception {
        Activity home = AppHost.launch(
                AppHost.appLinkIntent("https://demo.galvotor.com/conference/home?jwt=jwt-ada-1001"));

        new Router((BaseActivity) home).showMyQrCode();
        Activity screen = AppHost.settle();

        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qr_code_image)).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects; HybridBinarizer turns it into black and white before
        // QRCodeReader decodes it.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("https://demo.conference-host.example/user/member/1001", text);
    }
}
