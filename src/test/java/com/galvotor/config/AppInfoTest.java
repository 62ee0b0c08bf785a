/*
 * Builds AppInfo on the Robolectric application and checks what this build reports: a branded app
 * with the expected application name, and both isGimbalEnabled and isPostToChatterEnabled false.
 */
package com.galvotor.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    @Test
    public void thisBuildIsABrandedAppWithItsFeatureSwitchesFromResources() {
        AppInfo appInfo = new AppInfo(RuntimeEnvironment.getApplication());

        assertTrue(appInfo.isBrandedApp());
        assertEquals("Galvotor", appInfo.getApplicationName());
        assertFalse(appInfo.isGimbalEnabled());
        assertFalse(appInfo.isPostToChatterEnabled());
    }
}
