/*
 * Opens the schedule screen as a ZMenuItemActivity for menu item 6, taps sync calendar, accepts
 * the confirmation dialog and then compares the permissions the activity requested with those the
 * package declares. The requested list must include WRITE_CALENDAR and be a subset of the declared
 * list. The fixture is stopped in finally, so a failed assertion still shuts it down.
 */
package com.galvotor.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.syncadapters.StandInFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// My schedule's "sync calendar" asks for the calendar permissions, which Android grants only when declared
@RunWith(RobolectricTestRunner.class)
public class MyScheduleListFragmentTest {

    @Test
    public void syncCalendarAsksForDeclaredPermissionsOnly() throws Exception {
        StandInFixture standIn = new StandInFixture();
        try {
            standIn.sync(standIn.login("ada@example.com", "secret123"), new Bundle());
            Intent intent = new Intent(standIn.app, ZMenuItemActivity.class);
            intent.putExtra(ZMenuItemActivity.MENU_ITEM_ID, 6L);
            ZMenuItemActivity schedule = (ZMenuItemActivity) AppHost.start(intent);

            shadowOf(schedule).clickMenuItem(R.id.menu_event_sync_calendar);
            AppHost.settle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            AppHost.settle();
            List<String> asked = Arrays.asList(shadowOf(schedule).getLastRequestedPermission().requestedPermissions);
            assertTrue(asked.toString(), asked.contains("android.permission.WRITE_CALENDAR"));
            List<String> declared = Arrays.asList(standIn.app.getPackageManager()
                    .getPackageInfo(standIn.app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            assertTrue(declared.toString(), declared.containsAll(asked));
        } finally {
            standIn.stop();
        }
    }
}
