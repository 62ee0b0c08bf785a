package com.galvotor.db.viewstates;

/**
 * State of the main screen while it sets the app up: the URL to open once setup is done.
 */
public class MainViewState {
    /**
     * Null until set. The setter also accepts null.
     */
    private String mRedirectUrl;

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        mRedirectUrl = redirectUrl;
    }
}
