/*
 * Explains the benefits of beacons and lets the user decide on location access. The OK button asks
 * for the Gimbal location permissions. The permission result and the cancel button both turn off
 * the Gimbal permission-check flag and return to the root screen, so the prompt is not needed
 * again whatever the user picks.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.interfaces.PermissionHandler;

public class BeaconBenefitsActivity extends BaseActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_beacon_benefits);
        setDefaultTitle(getConfig().t(R.string.resources_beacon_benefits_title));

        // Binding has to follow setContentView so the annotated click targets exist in the view
        // tree.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.beacon_benefits_ok_button)
    public void onOkClicked(View v) {
        // Granted and denied lead to the same outcome; the choice only affects whether
        // BaseActivity can start Gimbal later.
        requestGimbalPermissions(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                GlobalPrefs.setGimbalPermissionCheckRequired(getConfig().getPrefsManager(), false);
                goRoot();
            }

            @Override
            public void onPermissionDenied() {
                GlobalPrefs.setGimbalPermissionCheckRequired(getConfig().getPrefsManager(), false);
                goRoot();
            }
        });
    }

    @OnClick(R.id.beacon_benefits_cancel_button)
    public void onCancelClicked(View v) {
        // Cancel skips the system prompt but still clears the flag, like a completed request.
        GlobalPrefs.setGimbalPermissionCheckRequired(getConfig().getPrefsManager(), false);
        goRoot();
    }
}
