package com.galvotor.uiactions;

/**
 * An action offered in a dialog (e.g. POSTER_ADD / POSTER_REMOVE). It is pending while a matching actions row is
 * still unsynced or failed; the pending text is then that row's error (or a "processing" text).
 */
public class UiAction {
    private final String mActionType;
    private final String mDisplayValue;
    private final boolean mDisabled;
    private final String mPendingText;

    /** pendingText: null when no matching action is pending. */
    public UiAction(String actionType, String displayValue, boolean disabled, String pendingText) {
        mActionType = actionType;
        mDisplayValue = displayValue;
        mDisabled = disabled;
        mPendingText = pendingText;
    }

    public String getActionType() {
        return mActionType;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public boolean isDisabled() {
        return mDisabled;
    }

    public boolean isPending() {
        return mPendingText != null;
    }

    public String getPendingText() {
        return mPendingText;
    }
}
