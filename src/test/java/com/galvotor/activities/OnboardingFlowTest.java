/*
 * Walks the onboarding flow screen by screen against a local conference server that is restarted
 * for each test. The first test enters an email and sends an activation link, which it reads back
 * from the server. It then switches to password login, skips three steps, edits the organization
 * and saves. It checks the user id stored locally and the organization stored on the server. The
 * second test opens an activation link, sets a password, and checks that the flow goes on at its
 * privacy step and that the new password logs in as user 1002.
 */
package com.galvotor.activities;

import android.app.Activity;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.fragments.PrivacyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ConferenceServer;

import static com.galvotor.activities.FlowActivityTest.click;
import static com.galvotor.activities.FlowActivityTest.setText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The onboarding flow
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {
    private ConferenceServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = AppHost.startServer();
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void theFlowWalksItsStepsToHomeAndStoresTheProfile() {
        // An app link for the onboarding flow opens FlowActivity directly, with no home screen
        // first.
        Activity flow = AppHost.launch(AppHost.appLinkIntent("https://demo.galvotor.com/flow/onboarding"));
        assertTrue(flow instanceof FlowActivity);

        // setText and click are FlowActivityTest's helpers; each click that reaches the server is
        // followed by settle, so the next step's form is showing before it is filled in.
        setText(flow, R.id.email_layout, "grace@example.com");
        click(flow, "Continue");
        AppHost.settle();
        click(flow, "Send link");
        AppHost.settle();
        // The server records each link it would send; the first is the activation link for the
        // address typed in above.
        assertEquals("https://demo.galvotor.com/user/activate?jwt=jwt-grace-1002", mServer.getSentLinks().get(0));

        // Switching to password login shows a fresh form, so the email is typed again.
        click(flow, "I know my password");
        AppHost.settle();
        setText(flow, R.id.email_layout, "grace@example.com");
        setText(flow, R.id.password_layout, "cobol1959");
        click(flow, "Log in");
        AppHost.settle();
        // Three skips take the flow to the profile form; with a different number of skips a
        // different form would be showing when the organization is read.
        for (int step = 0; step < 3; step++) {  // privacy, photo, social profile
            click(flow, "Skip");
            AppHost.settle();
        }
        // the organization shows as the names do (from the sign-in, before any sync), so saving only the names keeps it
        assertEquals("Blue Harbor Analytics",
                FlowActivityTest.layout(flow, R.id.organization_layout).getEditText().getText().toString());
        // Only the organization is changed before Save, so the assertion on the server record
        // shows the edit was sent.
        setText(flow, R.id.organization_layout, "Harbor Labs");
        click(flow, "Save");

        assertTrue(AppHost.settle() instanceof TabbedActivity);
        // A new Config on the application reads the persisted id of the signed-in user, so the id
        // must have been stored and not only held in memory.
        assertEquals(Long.valueOf(1002), new Config(AppHost.application()).getUserId());
        // The server's own record of the user shows that Save sent the edited organization.
        assertEquals("Harbor Labs", mServer.getUser("grace@example.com").get("organization").getAsString());
    }

    @Test
    public void theActivationLinkSetsThePasswordAndTheOnboardingGoesOn() throws Exception {
        Activity screen = AppHost.launch(AppHost.appLinkIntent("https://demo.galvotor.com/user/activate?jwt=jwt-grace-1002"));
        setText(screen, R.id.password_layout, "hopper1906");
        click(screen, "Save");

        Activity flow = AppHost.settle();
        // The flow keeps its current step under the tag "flow_step"; after activation it starts at
        // the privacy step and not at the email form.
        assertTrue(((FlowActivity) flow).getSupportFragmentManager().findFragmentByTag("flow_step") instanceof PrivacyFragment);
        LoginForm form = new LoginForm();
        form.setEmail("grace@example.com");
        form.setPassword("hopper1906");
        // Logging in directly through the API client for the conference host confirms that the
        // server holds the password set on the activation screen; the user it returns must have id
        // 1002.
        assertEquals(Long.valueOf(1002), AuthUtils.login(new Config(AppHost.application())
                .galvotorClientForHost("demo.conference-host.example"), form).id);
    }
}
