/*
 * Shows the signed-in user's profile link as a QR code. profileUrl builds the https link from the
 * conference host (or its subdomain under Config.ROOT_HOST) and the user id. encode draws that
 * link with ZXing into a SIZE by SIZE black-and-white bitmap, and onCreateView shows the image
 * with the link beneath it. Without a link, or when encoding fails, the image is hidden and a "no
 * QR code" text is shown instead.
 */
package com.galvotor.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.util.Log;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The user's QR code: the link of the user's profile page on the conference's host, for others to scan.
 */
public class MyQRCodeFragment extends BaseFragment {
    private static final String TAG = "MyQRCodeFragment";
    /**
     * Side in pixels of the square bitmap; encode asks ZXing for a matrix of exactly this size and
     * fills 480 * 480 = 230400 pixels.
     */
    private static final int SIZE = 480;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_qr_code, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.qr_code_image);
        TextView text = (TextView) view.findViewById(R.id.qr_code_text);

        String url = profileUrl(getConfig());
        Bitmap bitmap = url != null ? encode(url) : null;
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            text.setText(url);
        } else {
            image.setVisibility(View.GONE);
            text.setText(R.string.qr_code_none);
        }
        return view;
    }

    @Override
    public String getScreenName() {
        return "My QR Code";
    }

    // https://<conference host>/user/member/<user id>, or null without a signed-in user
    private static String profileUrl(Config config) {
        ConferenceDto conference = config.getConference();
        // An anonymous user's id is treated like a missing one, so no link is built.
        Long userId = config.isAnonymousUser() ? null : config.getUserId();
        if (conference == null || userId == null) {
            return null;
        }
        String host = !TextUtils.isEmpty(conference.getHost())
                ? conference.getHost() : conference.getSubdomain() + "." + Config.ROOT_HOST;
        return "https://" + host + "/user/member/" + userId;
    }

    private static Bitmap encode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Pixels are stored row by row at y * SIZE + x while BitMatrix.get takes x
                    // first; e.g. x = 3, y = 1 lands at index 483.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            Log.e(TAG, "cannot encode " + text, e);
            return null;
        }
    }
}
