package com.galvotor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvotor.activities.BaseActivity;

/**
 * Picks a photo from the device: a chooser of the apps that give an image; the picked image's Uri comes back in the
 * activity result.
 */
public class ImagePicker {

    public static Intent getIntent(BaseActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the offer to content that ContentResolver can open as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // A null title uses the system's default title; the chooser shows every time.
        return Intent.createChooser(intent, null);
    }

    /**
     * The picked image, or null when the user cancelled.
     */
    public static Uri getImageUriFromResult(Activity activity, int resultCode, Intent data) {
        // RESULT_OK without data also counts as no image.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }

        return data.getData();
    }
}
