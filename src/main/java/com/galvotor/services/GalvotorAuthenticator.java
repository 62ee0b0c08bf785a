/*
 * Answers AccountManager's requests for the app's account. Adding and updating both return an
 * Intent for the authenticator activity, and the token is read back from GalvotorAccountManager.
 * The other operations report no features, no label or no support.
 */
package com.galvotor.services;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvotor.db1.GalvotorAccountManager;

/**
 * Adding or updating an account opens AuthenticatorActivity (request_type 1 = add, 2 = update);
 * the auth token is the token the API gave at login, kept in the account's user data.
 */
public class GalvotorAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Given as a class-name string, so the ComponentName targets that activity inside this
     * context's package.
     */
    private static final String AUTHENTICATOR_ACTIVITY = "com.galvotor.activities.AuthenticatorActivity";
    private static final int ADD_ACCOUNT = 1;
    private static final int UPDATE_ACCOUNT = 2;

    private final Context mContext;

    public GalvotorAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Builds the KEY_INTENT answer that makes AccountManager start the activity. The response
     * travels inside the Intent so the activity can send its result back.
     */
    private Bundle authenticatorActivity(AccountAuthenticatorResponse response, int requestType) {
        Intent intent = new Intent().setComponent(new ComponentName(mContext, AUTHENTICATOR_ACTIVITY));
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra("request_type", requestType);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);

        return result;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // The account type, token type, required features and options are ignored, so every add
        // opens the same activity.
        return authenticatorActivity(response, ADD_ACCOUNT);
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return authenticatorActivity(response, UPDATE_ACCOUNT);
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        Bundle result = new Bundle();
        // Name and type echo the given account, but the token comes from a GalvotorAccountManager
        // on the context whatever the account or authTokenType.
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, new GalvotorAccountManager(mContext).getToken());

        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Every feature query is answered false, whatever features are asked for.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);

        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        // Callers asking to edit properties get an UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}
