/*
 * Receives the positive or negative answer of a confirmation dialog, along with the dialog and the
 * button.
 */
package com.galvotor.interfaces;

import android.content.DialogInterface;

public interface ConfirmationDialogHandler {
    void onPositiveConfirmation(DialogInterface dialog, int which);

    void onNegativeConfirmation(DialogInterface dialog, int which);
}
