package com.galvotor.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.util.Log;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.Map;

import camera.Camera;

/**
 * The QR scanner ("title"): with the camera permission it reads the camera's frames, decodes the first QR code and
 * opens its link inside the app; a code the app cannot open is reported and scanning goes on.
 */
public class ScannerActivity extends BaseActivity implements Camera.FrameCallback {
    private static final String TAG = "ScannerActivity";
    private static final Map<DecodeHintType, Object> HINTS =
            Collections.<DecodeHintType, Object>singletonMap(DecodeHintType.POSSIBLE_FORMATS,
                    Collections.singletonList(BarcodeFormat.QR_CODE));

    private TextView mStatus;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_scanner);
        setDefaultTitle(getIntent().getStringExtra("title"));
        mStatus = (TextView) findViewById(R.id.scanner_status);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestCameraPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                mStatus.setText(R.string.scanner_hint);
                Camera.open(ScannerActivity.this);
            }

            @Override
            public void onPermissionDenied() {
                mStatus.setText(R.string.scanner_no_camera_permission);
            }
        });
    }

    @Override
    protected void onPause() {
        Camera.close(this);
        super.onPause();
    }

    @Override
    public void onFrame(Bitmap frame) {
        String text = decode(frame);
        if (text == null) {
            return;
        }
        // a link of this conference opens its screen, one of another Galvotor conference switches to it
        if (text.startsWith("http") && getRouter().handleInternalUri(text)) {
            Camera.close(this);
            finish();
        } else {
            mStatus.setText(getString(R.string.scanner_unknown_code, text));
        }
    }

    // The text of the QR code in the frame, or null when there is none
    static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(bitmap, HINTS).getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            Log.w(TAG, "unreadable QR code", e);
            return null;
        }
    }
}
