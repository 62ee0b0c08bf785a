/*
 * Shows the user's own schedule as a session list and adds a menu entry that controls syncing with
 * the device calendar. The entry opens a confirmation dialog whose wording and buttons depend on
 * the AndroidCalendarHelper sync flag. Each button first asks the host activity for calendar
 * permission. Only after permission is granted does it change the flag, start a SyncCalendarTask
 * or open the system calendar. The dialog is shown under a fixed tag so that onPause can close it
 * again.
 */
package com.galvotor.fragments;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.galvotor.R;
import com.galvotor.asynctasks.SyncCalendarTask;
import com.galvotor.asynctasks.SyncMyScheduleTask;
import com.galvotor.interfaces.ConfirmationDialogHandler;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.util.AndroidCalendarHelper;
import com.galvotor.util.ToolbarUtils;

public class MyScheduleListFragment extends SessionListFragment {

    /**
     * The fragment tag used both to show the sync dialog and to hide it in onPause, so the two
     * must match.
     */
    private static final String TAG_CALENDAR_SYNC_DIALOG = "EVENT_CALENDAR_CONFIRMATION_DIALOG";

    @Override
    public int getQueryType() {
        return 7;
    }

    @Override
    public String getSectionType() {
        // A null section type means this screen passes no section value to the inherited session
        // query.
        return null;
    }

    @Override
    public String getScreenName() {
        return "/event/rsvp";
    }

    @Override
    public void setupMenuItems(Menu menu) {
        super.setupMenuItems(menu);

        // CalendarContract exists only from API 14, so older devices get no sync entry at all and
        // can never reach the calendar intent built below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Menu.FIRST + 1 orders this entry relative to any items the superclass added; it is
            // never shown as an action, only in the overflow.
            MenuItem item = menu.add(Menu.NONE, R.id.menu_event_sync_calendar,
                    Menu.FIRST + 1, getConfig().t(R.string.actions_sync_calendar));
            item.setIcon(R.drawable.ic_action_collections_go_to_today);
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_NEVER);

            // The icon is tinted to the toolbar text colour so it matches the other toolbar items.
            ToolbarUtils.tintMenuIcon(item, getResources().getColor(R.color.toolbar_text_color));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_event_sync_calendar) {
            // Sync calendar
            showCalendarSyncConfirmationDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the dialog arguments from the current sync state, so the same two callbacks mean
     * different things depending on which branch filled the bundle.
     */
    public void showCalendarSyncConfirmationDialog() {
        Bundle args = new Bundle();
        args.putString("title",
                getString(R.string.resources_event_calendar_sync_dialog_title));

        final AndroidCalendarHelper helper = getConfig().getCalendarHelper();
        boolean calendarSyncable = helper.isSyncable();
        // When sync is already on, positive means "view calendar" and negative means "disable
        // sync". When it is off, the dialog is a plain yes/no question about turning it on.
        if (calendarSyncable) {
            args.putString("message",
                    getString(R.string.resources_event_calendar_sync_on_dialog_body));
            args.putInt("yes_res_id", R.string.actions_view_calendar);
            args.putInt("no_res_id", R.string.actions_disable_sync);
        } else {
            args.putString("message",
                    getString(R.string.resources_event_calendar_sync_off_dialog_body));
            args.putInt("yes_res_id", R.string.actions_yes);
            args.putInt("no_res_id", R.string.actions_no);
        }
        GenericConfirmationDialogFragment confirmationFragment =
                GenericConfirmationDialogFragment.newInstance(args, new ConfirmationDialogHandler() {
                    @Override
                    public void onPositiveConfirmation(DialogInterface dialog, int which) {
                        // Nothing happens until permission is granted; a denial silently drops the
                        // choice.
                        getBaseActivity().requestCalendarPermission(new PermissionHandler() {
                            @Override
                            public void onPermissionGranted() {
                                // If sync was already on, this branch is skipped, and the positive
                                // button only opens the calendar below.
                                if (!helper.isSyncable()) {
                                    //enable sync for the first time
                                    helper.setSyncFlag(true);

                                    //if the user decided to start syncing, sync the calendar immediately
                                    SyncCalendarTask task = new SyncCalendarTask(getConfig());
                                    runDataSyncTask(task);
                                }

                                // The result is CalendarContract.CONTENT_URI followed by "time"
                                // and the current epoch milliseconds, which the system calendar
                                // app opens at the present moment.
                                Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                                builder.appendPath("time");
                                ContentUris.appendId(builder, System.currentTimeMillis());

                                Intent intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());

                                startActivity(intent);
                            }

                            @Override
                            public void onPermissionDenied() { }
                        });
                    }

                    @Override
                    public void onNegativeConfirmation(DialogInterface dialog, int which) {
                        getBaseActivity().requestCalendarPermission(new PermissionHandler() {
                            @Override
                            public void onPermissionGranted() {
                                // Turning sync off also starts a SyncCalendarTask, so the task
                                // sees the cleared flag right after it changes.
                                if (helper.isSyncable()) {
                                    //disable sync
                                    helper.setSyncFlag(false);

                                    //if the user decided to disable syncing, sync the calendar immediately
                                    SyncCalendarTask task = new SyncCalendarTask(getConfig());
                                    runDataSyncTask(task);
                                } else {
                                    // When sync is already off, answering "no" just writes false
                                    // again and starts no task.
                                    helper.setSyncFlag(false);
                                }
                            }

                            @Override
                            public void onPermissionDenied() { }
                        });
                    }
                });

        // The dialog is attached to the activity's fragment manager rather than this fragment's
        // child manager.
        confirmationFragment.show(getActivity().getSupportFragmentManager(), TAG_CALENDAR_SYNC_DIALOG);
    }

    @Override
    public void refreshData() {
        // A normal refresh syncs only the schedule data, not the device calendar.
        runDataSyncTask(new SyncMyScheduleTask(getConfig()));
    }

    @Override
    public void onPause() {
        super.onPause();

        // The dialog is closed whenever the fragment pauses, so the user must pick the menu entry
        // again after returning.
        getBaseActivity().hideDialog(TAG_CALENDAR_SYNC_DIALOG);
    }

}
