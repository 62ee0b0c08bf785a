/*
 * Lets the user pick an image through a content chooser, reads it whole into memory, keeps it
 * Base64-encoded in mPhotoData, previews it through the view model's icon URL and only then shows
 * the done button. The done callback given to UploadPhotoViewModel hands request a call that sends
 * photo_data through OnboardingStepViewModel.updateMe, with nextStep to run after it. mPhotoData
 * is read when done is pressed, so the latest chosen photo is the one sent.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.config.Config;
import com.galvotor.databinding.FragmentUploadPhotoBinding;
import com.galvotor.viewmodels.OnboardingStepViewModel;
import com.galvotor.viewmodels.UploadPhotoViewModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;

/**
 * Onboarding: the user's photo, chosen from the device and uploaded (photo_data) with the done button.
 */
public class UploadPhotoFragment extends OnboardingStepFragment {
    /**
     * Matched in onActivityResult so that results of other requests from this fragment are
     * ignored.
     */
    private static final int REQUEST_CHOOSE_PHOTO = 3001;

    private UploadPhotoViewModel mViewModel;
    /**
     * Null until an image has been read successfully; a later pick replaces it.
     */
    private String mPhotoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Config config = getConfig();
        mViewModel = new UploadPhotoViewModel(config, () -> request(() -> OnboardingStepViewModel.updateMe(config,
                Collections.<String, Object>singletonMap("photo_data", mPhotoData)), this::nextStep));
        // done uploads: there is nothing to upload before a photo is chosen
        mViewModel.getDoneBtnVisibility().set(View.GONE);

        FragmentUploadPhotoBinding binding = FragmentUploadPhotoBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(getTheme());

        return binding.getRoot();
    }

    public void onClickChoosePhoto(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHOOSE_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream; a 20 KB image takes
            // three reads.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP yields a single line with no newlines; 3 bytes become 4 characters.
            mPhotoData = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            mViewModel.getIconUrl().set(data.getData().toString());
            mViewModel.getDoneBtnVisibility().set(View.VISIBLE);
        } catch (Exception e) {
            // A failure while opening or reading shows the exception text; mPhotoData, the preview
            // and the done button keep their earlier state.
            android.widget.Toast.makeText(getActivity(), e.toString(), android.widget.Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onBusy(boolean busy) {
        mViewModel.setBusy(busy);
    }
}
