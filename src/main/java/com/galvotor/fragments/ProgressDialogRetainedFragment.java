/*
 * Ties a progress dialog to the task lifecycle of the retained sync fragment. getInstance stores
 * the message resource and the cancelable flag in the arguments and attaches the fragment to the
 * target under a fixed tag. Task start shows the dialog under its own tag, and task finish hides
 * it by that same tag.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvotor.activities.BaseActivity;

/**
 * A SyncTaskRetainedFragment that shows a progress dialog while its task runs.
 */
public class ProgressDialogRetainedFragment extends SyncTaskRetainedFragment {
    private static final String TAG = "ProgressDialogRetainedFragment";
    private static final String TAG_PROGRESS_DIALOG = "retained_progress_dialog";
    private static final String MESSAGE_RES_ID = "message_res_id";
    private static final String CANCELABLE = "cancelable";

    public static SyncTaskRetainedFragment getInstance(Fragment target, int messageResId, boolean cancelable) {
        Bundle args = new Bundle();
        args.putInt(MESSAGE_RES_ID, messageResId);
        args.putBoolean(CANCELABLE, cancelable);

        ProgressDialogRetainedFragment fragment = new ProgressDialogRetainedFragment();
        fragment.setArguments(args);

        return attach(target, TAG, fragment);
    }

    @Override
    protected void onTaskStarted() {
        BaseActivity activity = (BaseActivity) getActivity();

        // The fragment can be detached from any activity while its task runs, for example during a
        // configuration change; then no dialog is shown.
        if (activity != null) {
            activity.showProgressDialog(TAG_PROGRESS_DIALOG,
                    activity.getConfig().t(getArguments().getInt(MESSAGE_RES_ID)),
                    getArguments().getBoolean(CANCELABLE));
        }
    }

    @Override
    protected void onTaskFinished() {
        BaseActivity activity = (BaseActivity) getActivity();

        if (activity != null) {
            // Hidden by the same tag used to show it, so this call targets only that dialog.
            activity.hideDialog(TAG_PROGRESS_DIALOG);
        }
    }
}
