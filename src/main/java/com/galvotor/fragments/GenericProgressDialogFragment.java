/*
 * Shows an indeterminate progress dialog whose message and back-key cancelability are read from
 * the arguments that newInstance stores.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class GenericProgressDialogFragment extends DialogFragment {
    private static final String MESSAGE = "message";
    private static final String IS_CANCELABLE = "is_cancelable";

    /**
     * Keeping both values in the arguments, not in fields, lets a fragment the system recreates
     * rebuild the same dialog.
     */
    public static GenericProgressDialogFragment newInstance(String message, boolean isCancelable) {
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        args.putBoolean(IS_CANCELABLE, isCancelable);

        GenericProgressDialogFragment fragment = new GenericProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getArguments().getString(MESSAGE));
        dialog.setCancelable(getArguments().getBoolean(IS_CANCELABLE));
        // Taps outside never dismiss the dialog, even when it is cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
