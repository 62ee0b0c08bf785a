/*
 * Opens the beacon benefits screen from a link and checks that each of its two buttons leads to
 * the tabbed home screen and clears the stored flag saying a location permission check is still
 * required. Setup asserts both the screen type and that the flag is set, so each test sees the
 * flag go from true to false.
 */
package com.galvotor.activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import server.ConferenceServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Beacon benefits
@RunWith(RobolectricTestRunner.class)
public class BeaconBenefitsActivityTest {
    private ConferenceServer mServer;
    private Activity mBeaconBenefits;

    @Before
    public void openLink() throws Exception {
        mServer = AppHost.startServer();
        mBeaconBenefits = AppHost.launch(AppHost.appLinkIntent("https://demo.galvotor.com/beacon_benefits"));
        assertTrue(mBeaconBenefits instanceof BeaconBenefitsActivity);
        // set by the first start (CheckAppStateStep)
        assertTrue(isGimbalPermissionCheckRequired());
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void okAsksForLocationThenGoesHome() {
        mBeaconBenefits.findViewById(R.id.beacon_benefits_ok_button).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(mBeaconBenefits).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Robolectric only records the permission request, so the test feeds the result back with
        // the recorded request code and permissions, marking them granted.
        mBeaconBenefits.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(AppHost.settle() instanceof TabbedActivity);
        // Granting clears the flag, as cancelling does below.
        assertFalse(isGimbalPermissionCheckRequired());
    }

    @Test
    public void cancelGoesHome() {
        mBeaconBenefits.findViewById(R.id.beacon_benefits_cancel_button).performClick();

        assertTrue(AppHost.settle() instanceof TabbedActivity);
        assertFalse(isGimbalPermissionCheckRequired());
    }

    /**
     * Reads the flag through a fresh Config on the application, so it reflects what the app stored
     * rather than anything the activity holds.
     */
    private static boolean isGimbalPermissionCheckRequired() {
        return GlobalPrefs.isGimbalPermissionCheckRequired(new Config(AppHost.application()).getPrefsManager());
    }
}
