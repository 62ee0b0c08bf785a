/*
 * Builds an AlertDialog whose title, message and button labels come from the args bundle, and
 * forwards taps on the two buttons to the ConfirmationDialogHandler given to newInstance.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.galvotor.interfaces.ConfirmationDialogHandler;

/**
 * A yes / no dialog. Args: "title", "message" and the string resources "yes_res_id", "no_res_id".
 */
public class GenericConfirmationDialogFragment extends DialogFragment {
    /**
     * Set only through newInstance and not kept in the args; a fragment the system recreates from
     * its saved state has no handler.
     */
    private ConfirmationDialogHandler mHandler;

    /**
     * The bundle is used as is; "yes_res_id" and "no_res_id" must be valid string resource ids,
     * since the builder resolves them as resources.
     */
    public static GenericConfirmationDialogFragment newInstance(Bundle args, ConfirmationDialogHandler handler) {
        GenericConfirmationDialogFragment fragment = new GenericConfirmationDialogFragment();
        fragment.setArguments(args);
        fragment.mHandler = handler;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getInt("yes_res_id"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check lets a recreated dialog without a handler dismiss on tap
                        // instead of crashing.
                        if (mHandler != null) {
                            mHandler.onPositiveConfirmation(dialog, which);
                        }
                    }
                })
                .setNegativeButton(args.getInt("no_res_id"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mHandler != null) {
                            mHandler.onNegativeConfirmation(dialog, which);
                        }
                    }
                })
                .create();
    }
}
