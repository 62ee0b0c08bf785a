/*
 * Builds the sign-out confirmation as an AlertDialog. Its title, message and button labels are
 * translated through the hosting BaseActivity's config. The positive button calls that activity's
 * logout, and the negative one only closes the dialog. The host must be a BaseActivity, or the
 * cast fails.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;

/**
 * Asks before signing out; yes logs out through the activity (LogoutTask), no just closes.
 */
public class LogoutConfirmationDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BaseActivity activity = (BaseActivity) getActivity();

        return new AlertDialog.Builder(activity)
                .setTitle(activity.getConfig().t(R.string.actions_user_logout))
                .setMessage(activity.getConfig().t(R.string.actions_user_logout_confirmation))
                .setPositiveButton(activity.getConfig().t(R.string.actions_user_logout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.logout();
                    }
                })
                .setNegativeButton(activity.getConfig().t(R.string.actions_cancel), null)
                .create();
    }
}
