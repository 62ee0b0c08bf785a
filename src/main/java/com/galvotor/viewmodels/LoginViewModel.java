package com.galvotor.viewmodels;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.db1.SessionManager;

/**
 * The login form: e-mail and password, bound both ways by FragmentLoginBinding.
 */
public class LoginViewModel extends ViewModel {
    private final ObservableField<String> emailInput = new ObservableField<>("");
    private final ObservableField<String> passwordInput = new ObservableField<>("");
    private final ObservableBoolean emailEnabled = new ObservableBoolean(true);

    public ObservableField<String> getEmailInput() {
        return emailInput;
    }

    public ObservableField<String> getPasswordInput() {
        return passwordInput;
    }

    public ObservableBoolean getEmailEnabled() {
        return emailEnabled;
    }

    public String getEmail() {
        // The e-mail is trimmed but the password is not; spaces in a password count.
        return emailInput.get() != null ? emailInput.get().trim() : "";
    }

    public String getPassword() {
        return passwordInput.get() != null ? passwordInput.get() : "";
    }

    // Signs the user in on the session's conference (the app's conference when there is no session yet) and makes
    // the session theirs. Blocks: run it off the main thread. Throws with the server's message when refused.
    public void login(Config config) throws Exception {
        LoginForm form = new LoginForm();
        form.setEmail(getEmail());
        form.setPassword(getPassword());
        login(config, form);
    }

    // The conference the user signs in to: the session's, else the app's
    public static ConferenceDto loginConference(Config config) {
        ConferenceDto conference = config.getConference();
        if (conference == null) {
            // This makes a blocking network call. Retrofit's body() is null on an error response,
            // so this can return null.
            conference = config.anonymousRootGalvotorService().conference("com.clubhouse.events").body();
        }
        return conference;
    }

    public static String host(ConferenceDto conference) {
        // With no host, the host is built from the subdomain under a fixed domain.
        return conference.getHost() != null ? conference.getHost() : conference.getSubdomain() + ".conference-host.example";
    }

    // Signs in with the form (e-mail and password, or a jwt) as login(Config) does
    public static void login(Config config, LoginForm form) throws Exception {
        ConferenceDto conference = loginConference(config);
        UserDTO user = AuthUtils.login(config.galvotorClientForHost(host(conference)), form);

        // Accepted credentials are not enough: the user must also be authorized for this
        // conference. A refusal leaves the current session untouched.
        if (!SessionManager.Companion.isAuthorized(conference, user)) {
            throw new Exception(config.t(R.string.errors_not_authorized));
        }
        // The session changes only after the check passes.
        config.login(user, conference);
    }
}
