/*
 * Handles an account add or update request passed in through the intent. zOnCreate first reads the
 * AccountAuthenticatorResponse extra and tells it the request continues, then shows the login form
 * or a disabled screen depending on the request type. On successful authentication it stores a
 * result holding the configured email and a fixed account type. finish() answers the response
 * exactly once, with that result or with a canceled error.
 */
package com.galvotor.activities;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import com.galvotor.R;

/**
 * Authenticator activity which is called by the {@code AccountManager} to add or update an account.
 */
public class AuthenticatorActivity extends BaseLoginActivity {
    public static final int ADD_ACCOUNT = 1;
    public static final int UPDATE_ACCOUNT = 2;

    public static final String REQUEST_TYPE = "request_type";

    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;
    private Bundle mResultBundle = null;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        // Must run before the form is shown, because onAuthentication and finish() only answer the
        // account manager when this field is set.
        readAccountAuthenticatorResponse();

        // Check the request type
        switch (getRequestType()) {
            // getRequestType defaults to ADD_ACCOUNT when the extra is missing. A value other than
            // 1 or 2 matches neither case, so no content view is set.
            case ADD_ACCOUNT:
                addAccount();
                break;

            case UPDATE_ACCOUNT:
                updateAccount();
                break;
        }
    }

    public void readAccountAuthenticatorResponse() {
        mAccountAuthenticatorResponse =
                getIntent().
                        getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        // Null when the activity was started without the account manager extra; then no callbacks
        // are ever sent.
        if (mAccountAuthenticatorResponse != null) {
            mAccountAuthenticatorResponse.onRequestContinued();
        }
    }

    public int getRequestType() {
        return getIntent().getIntExtra(REQUEST_TYPE, ADD_ACCOUNT);
    }

    public void addAccount() {
        if (getConfig().canAddAccount()) {
            setupLoginForm();
        }
        else {
            // No form is set up here, so finishing from this screen reaches the cancel branch of
            // finish().
            setContentView(R.layout.activity_authenticator_disabled);
        }
    }

    public void updateAccount() {
        setupLoginForm();
    }

    @Override
    public void onAuthentication() {
        super.onAuthentication();

        // Without a response, the activity just finishes and sets no result.
        if (mAccountAuthenticatorResponse != null) {
            Intent result = new Intent();

            result.putExtra(AccountManager.KEY_ACCOUNT_NAME, getConfig().getEmail());
            result.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.clubhouse.events");

            // Storing the bundle is what makes finish() call onResult instead of reporting a
            // cancel.
            setAccountAuthenticatorResult(result.getExtras());
            setResult(RESULT_OK, result);
        }

        finish();
    }

    public final void setAccountAuthenticatorResult(Bundle result) {
        mResultBundle = result;
    }

    @Override
    public void finish() {
        if (mAccountAuthenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (mResultBundle != null) {
                mAccountAuthenticatorResponse.onResult(mResultBundle);
            } else {
                mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so a second finish() call cannot answer the same response twice.
            mAccountAuthenticatorResponse = null;
        }
        super.finish();
    }

    @Override
    public boolean isHome() {
        // Returning true means BaseActivity closes the app on back and shows no up arrow.
        return true;
    }
}
