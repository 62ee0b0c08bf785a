/*
 * Wraps Android's AccountManager around the app's single account type, storing the signed-in or
 * anonymous user's details as string user data and reading them back. Every getter looks the
 * account up again through getAccount, so each returns null once the account is gone, and the
 * setters then do nothing. replaceAccount is the one way an account is created here: it removes
 * the old one first so that getAccount afterwards finds the new account.
 */
package com.galvotor.db1;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UserDTO;

import java.util.UUID;

/**
 * The app's one Android account (type com.clubhouse.events): a signed-in user, or the anonymous account.
 * The password is the account's password; the user (JSON), token, conferences and session id are its user data.
 */
public class GalvotorAccountManager {
    public static final String ACCOUNT_TYPE = "com.clubhouse.events";
    public static final String ANONYMOUS_ACCOUNT_NAME = "anonymous";

    private static final String ANONYMOUS = "anonymous";
    private static final String USER = "user";
    private static final String TOKEN = "token";
    private static final String CONFERENCE_ID = "conference_id";
    private static final String APP_CONFERENCE_ID = "app_conference_id";
    private static final String EXHIBITOR_ID = "exhibitor_id";
    private static final String SESSION_ID = "session_id";

    private final AccountManager mAccountManager;

    public GalvotorAccountManager(Context context) {
        mAccountManager = AccountManager.get(context);
    }

    /**
     * When several accounts of the type exist, the first one the system returns is used.
     */
    public Account getAccount() {
        Account[] accounts = mAccountManager.getAccountsByType(ACCOUNT_TYPE);

        return accounts.length > 0 ? accounts[0] : null;
    }

    // true without an account too: nobody is signed in
    public boolean isAnonymousUser() {
        return getAccount() == null || Boolean.parseBoolean(getUserData(ANONYMOUS));
    }

    public UserDTO getUser() {
        String json = getUserData(USER);

        // The stored JSON is what replaceAccount wrote with the same GSON instance, so a UserDTO
        // round-trips through it.
        return json == null ? null : Galvotor.GSON.fromJson(json, UserDTO.class);
    }

    public String getEmail() {
        UserDTO user = getUser();

        return user != null ? user.email : null;
    }

    public String getPassword() {
        Account account = getAccount();

        return account != null ? mAccountManager.getPassword(account) : null;
    }

    public String getToken() {
        return getUserData(TOKEN);
    }

    // the conference the session is on
    public Long getConferenceId() {
        // Stored as a decimal string; toLong gives null when the account or key is missing and
        // throws NumberFormatException on any other non-number.
        return toLong(getUserData(CONFERENCE_ID));
    }

    public void setConferenceId(long conferenceId) {
        setUserData(CONFERENCE_ID, String.valueOf(conferenceId));
    }

    public Long getAppConferenceId() {
        return toLong(getUserData(APP_CONFERENCE_ID));
    }

    public Long getExhibitorId() {
        return toLong(getUserData(EXHIBITOR_ID));
    }

    public void setExhibitorId(Long exhibitorId) {
        // A null id passes a null value through to the account's user data.
        setUserData(EXHIBITOR_ID, exhibitorId != null ? String.valueOf(exhibitorId) : null);
    }

    // made at login, so it changes with every new session
    public String getSessionId() {
        return getUserData(SESSION_ID);
    }

    public String getUserData(String key) {
        Account account = getAccount();

        return account != null ? mAccountManager.getUserData(account, key) : null;
    }

    public void setUserData(String key, String value) {
        Account account = getAccount();
        if (account != null) {
            mAccountManager.setUserData(account, key, value);
        }
    }

    // Removes the current account and adds the account of this user (anonymous when the user has no id)
    public Account replaceAccount(UserDTO user, long conferenceId, long appConferenceId) {
        removeAccount();

        // A user without an id becomes the anonymous account, named ANONYMOUS_ACCOUNT_NAME instead
        // of by email.
        boolean anonymous = user.id == null;
        Account account = new Account(anonymous ? ANONYMOUS_ACCOUNT_NAME : user.email, ACCOUNT_TYPE);
        Bundle userData = new Bundle();
        userData.putString(ANONYMOUS, String.valueOf(anonymous));
        userData.putString(USER, Galvotor.GSON.toJson(user));
        if (user.token != null) {
            userData.putString(TOKEN, user.token);
        }
        userData.putString(CONFERENCE_ID, String.valueOf(conferenceId));
        userData.putString(APP_CONFERENCE_ID, String.valueOf(appConferenceId));
        // Each call draws a new random UUID, so even replacing the account for the same user
        // yields a different session id.
        userData.putString(SESSION_ID, UUID.randomUUID().toString());

        // addAccountExplicitly returns false when the account cannot be added, for example when
        // one with the same name and type already exists; that is turned into an exception rather
        // than returning an account that is not stored.
        if (!mAccountManager.addAccountExplicitly(account, user.password, userData)) {
            throw new IllegalStateException("Could not add the account " + account.name);
        }

        return account;
    }

    @SuppressWarnings("deprecation")
    public void removeAccount() {
        Account account = getAccount();
        if (account == null) {
            return;
        }
        // removeAccountExplicitly exists only from API 22; on older versions the deprecated
        // removeAccount is called without waiting on its future or a callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mAccountManager.removeAccountExplicitly(account);
        } else {
            mAccountManager.removeAccount(account, null, null);
        }
    }

    private static Long toLong(String value) {
        return value != null ? Long.valueOf(value) : null;
    }
}
