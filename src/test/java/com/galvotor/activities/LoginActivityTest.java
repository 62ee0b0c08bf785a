/*
 * Tests the standalone login screen and the account authenticator screen against the local server.
 * Each test launches the app from the launcher, starts the screen under test with an explicit
 * intent, fills the email and password fields, clicks the first button in the login form and
 * inspects the screen that results. Outcomes are checked through the stored Config, the latest
 * toast, the field errors and, for the authenticator, the bundle it hands back to the account
 * manager callback.
 */
package com.galvotor.activities;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// Sign in
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ConferenceServer mServer;

    @Before
    public void startApp() throws Exception {
        mServer = AppHost.startServer();
        AppHost.launch(AppHost.launcherIntent());
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void rightCredentialsSwitchTheSessionToTheUserAndGoHome() {
        Activity home = logIn(openLogin(), "ada@example.com", "secret123");

        assertTrue(home instanceof TabbedActivity);
        Config config = new Config(AppHost.application());
        assertEquals(Long.valueOf(1001), config.getUserId());
        assertEquals("ada@example.com", config.getEmail());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Activity screen = logIn(openLogin(), "ada@example.com", "wrong");

        assertTrue(screen instanceof LoginActivity);
        // A rejected password keeps the login screen, shows the server's message as a toast, and
        // leaves the session anonymous.
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertTrue(new Config(AppHost.application()).isAnonymousUser());
    }

    @Test
    public void emptyEmailIsRefused() {
        Activity login = openLogin();
        // An empty email is refused on the form: the same activity remains and only the email
        // field shows an error.
        Activity screen = logIn(login, "", "secret123");

        assertTrue(screen == login);
        assertEquals("Email can't be blank", String.valueOf(layout(login, R.id.email_layout).getError()));
        assertNull(layout(login, R.id.password_layout).getError());
    }

    @Test
    public void authenticatorShowsDisabledWhenNoAccountCanBeAdded() {
        // After a sign-in the authenticator is expected to show its disabled text instead of
        // letting another account be added.
        logIn(openLogin(), "ada@example.com", "secret123");

        Activity authenticator = AppHost.start(new Intent(AppHost.application(), AuthenticatorActivity.class));

        assertTrue(AppHost.visibleTexts(authenticator).contains(AppHost.application().getString(R.string.authenticator_disabled)));
    }

    @Test
    public void authenticatorAddsTheAccountAndAnswersTheAccountManager() {
        // One-slot array so the anonymous callback can store the result; it stays null until the
        // authenticator reports success.
        final Bundle[] answer = new Bundle[1];
        // Callback passed in the intent under the account manager's response key; only onResult
        // records anything, so errors and continuations leave the slot empty.
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle result) {
                answer[0] = result;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        Activity authenticator = AppHost.start(new Intent(AppHost.application(), AuthenticatorActivity.class)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response));

        // A failed attempt must not answer the account manager, and the same authenticator screen
        // takes the second attempt.
        logIn(authenticator, "grace@example.com", "wrong");
        assertNull(answer[0]);

        Activity home = logIn(authenticator, "grace@example.com", "cobol1959");

        assertTrue(home instanceof TabbedActivity);
        // The answer names the account by the email that signed in, and the session switches to
        // that user.
        assertEquals("grace@example.com", answer[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(Long.valueOf(1002), new Config(AppHost.application()).getUserId());
    }

    private static Activity openLogin() {
        return AppHost.start(new Intent(AppHost.application(), LoginActivity.class));
    }

    private static Activity logIn(Activity login, String email, String password) {
        layout(login, R.id.email_layout).getEditText().setText(email);
        layout(login, R.id.password_layout).getEditText().setText(password);
        findButton((ViewGroup) login.findViewById(R.id.login_form)).performClick();
        // The returned screen is what the tests inspect: the same activity when the form refuses,
        // the home screen on success.
        return AppHost.settle();
    }

    private static TextInputLayout layout(Activity activity, int id) {
        return (TextInputLayout) activity.findViewById(id);
    }

    /**
     * Returns the first Button that is a direct child of the form; nested buttons are not
     * searched, and having none fails the test.
     */
    private static Button findButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                return (Button) child;
            }
        }
        throw new AssertionError("no button");
    }
}
