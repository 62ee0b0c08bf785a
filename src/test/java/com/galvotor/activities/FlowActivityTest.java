/*
 * Exercises the in-app login flow screen: opening it through the home screen's router, signing in,
 * switching to sign-up from the options menu, validating the sign-up form, and picking a single
 * sign-on provider on a conference that uses it. Each test starts the server and launches the app
 * from the launcher, then checks the resulting screen, the user stored in a new Config and, for
 * sign-up, the record the server now holds. The package-visible helpers fill text input layouts by
 * id and click views by their visible text.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ConferenceServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The login flow, SSO and sign-up
@RunWith(RobolectricTestRunner.class)
public class FlowActivityTest {
    private ConferenceServer mServer;
    /**
     * The screen after launch; openLogin calls its router, and the single sign-on test replaces it
     * with the screen a conference link opens.
     */
    private Activity mHome;

    @Before
    public void startApp() throws Exception {
        mServer = AppHost.startServer();
        mHome = AppHost.launch(AppHost.launcherIntent());
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void showLoginOpensTheLoginFlowForAnAnonymousUserAndSignsIn() {
        Activity login = openLogin();
        // An anonymous user on the default conference gets the flow named LOGIN_DEPRECATED rather
        // than the single sign-on flow.
        assertEquals(FlowActivity.LOGIN_DEPRECATED, ((FlowActivity) login).getFlowName());

        setText(login, R.id.email_layout, "ada@example.com");
        setText(login, R.id.password_layout, "secret123");
        click(login, "Log in");

        assertTrue(AppHost.settle() instanceof TabbedActivity);
        assertEquals(Long.valueOf(1001), new Config(AppHost.application()).getUserId());
    }

    @Test
    public void signUpCreatesTheUserAndSignsIn() {
        Activity signUp = openSignUp();
        setText(signUp, R.id.first_name_layout, "Dorothy");
        setText(signUp, R.id.last_name_layout, "Vaughan");
        setText(signUp, R.id.email_layout, "dorothy@example.com");
        setText(signUp, R.id.password_layout, "fortran1961");
        click(signUp, "Submit");

        assertTrue(AppHost.settle() instanceof TabbedActivity);
        Config config = new Config(AppHost.application());
        assertEquals("dorothy@example.com", config.getEmail());
        // Checks the server side as well: the created user record carries the last name typed into
        // the form.
        assertEquals("Vaughan", mServer.getUser("dorothy@example.com").get("last_name").getAsString());
    }

    @Test
    public void signUpRefusesABlankField() {
        Activity signUp = openSignUp();
        setText(signUp, R.id.first_name_layout, "Dorothy");
        setText(signUp, R.id.email_layout, "dorothy@example.com");
        setText(signUp, R.id.password_layout, "fortran1961");
        click(signUp, "Submit");

        // A blank last name keeps the very same activity; only that field shows an error and the
        // server has no such user.
        assertTrue(AppHost.settle() == signUp);
        assertEquals("Last name can't be blank", String.valueOf(layout(signUp, R.id.last_name_layout).getError()));
        assertNull(layout(signUp, R.id.first_name_layout).getError());
        assertNull(mServer.getUser("dorothy@example.com"));
    }

    @Test
    public void onAnSsoConferenceTheLoginIsTheSsoFlowAndAPickedProviderSignsIn() {
        // Launching a link to another conference host first makes login there resolve to the
        // single sign-on flow; reassigning mHome makes openLogin use that screen's router.
        mHome = AppHost.launch(AppHost.appLinkIntent("https://expo.galvotor.com/conference/home"));
        Activity sso = openLogin();
        assertEquals(FlowActivity.LOGIN_SSO, ((FlowActivity) sso).getFlowName());
        // Clicking a provider button is enough to sign in; the test expects user 1001 afterwards.
        click(sso, "LinkedIn");

        assertTrue(AppHost.settle() instanceof TabbedActivity);
        assertEquals(Long.valueOf(1001), new Config(AppHost.application()).getUserId());
    }

    private Activity openLogin() {
        ((BaseActivity) mHome).getRouter().showLogin();
        Activity login = AppHost.settle();
        assertTrue(login instanceof FlowActivity);
        return login;
    }

    /**
     * Sign-up is reached through the login screen's menu item, and the login activity itself is
     * returned, so the sign-up form is expected inside that same FlowActivity.
     */
    private Activity openSignUp() {
        Activity login = openLogin();
        shadowOf(login).clickMenuItem(R.id.menu_sign_up);
        AppHost.settle();
        return login;
    }

    static void setText(Activity activity, int layoutId, String text) {
        layout(activity, layoutId).getEditText().setText(text);
    }

    static TextInputLayout layout(Activity activity, int id) {
        return (TextInputLayout) activity.findViewById(id);
    }

    // Clicks the shown button (or text) with that text
    static void click(Activity activity, String text) {
        // Searches from the window's decor view, so anything in the window can match, not only the
        // content layout.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            // The failure lists the texts visible on the screen, which shows what the flow
            // actually displays.
            throw new AssertionError("no " + text + " in " + AppHost.visibleTexts(activity));
        }
        view.performClick();
    }

    /**
     * Depth-first search for the first visible TextView, buttons included since Button extends
     * TextView, whose text equals the given one and which has a click listener. A view that is not
     * VISIBLE prunes its whole subtree, and children are tried in index order, so with two matches
     * the earlier one wins.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence the view holds, which may be styled text
        // rather than a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
