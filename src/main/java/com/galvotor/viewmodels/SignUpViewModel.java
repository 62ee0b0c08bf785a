package com.galvotor.viewmodels;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The sign-up form (FragmentSignUpBinding): names, e-mail and password, bound both ways.
 */
public class SignUpViewModel extends ViewModel {
    private final ObservableField<String> firstNameInput = new ObservableField<>("");
    private final ObservableField<String> lastNameInput = new ObservableField<>("");
    private final ObservableField<String> emailInput = new ObservableField<>("");
    private final ObservableField<String> passwordInput = new ObservableField<>("");
    /**
     * Only the e-mail field is locked during a submit. The names and the password stay editable.
     */
    private final ObservableBoolean emailEnabled = new ObservableBoolean(true);
    private final ObservableInt progressBarVisibility = new ObservableInt(View.GONE);
    private final ObservableInt submitBtnVisibility = new ObservableInt(View.VISIBLE);

    public ObservableField<String> getFirstNameInput() {
        return firstNameInput;
    }

    public ObservableField<String> getLastNameInput() {
        return lastNameInput;
    }

    public ObservableField<String> getEmailInput() {
        return emailInput;
    }

    public ObservableField<String> getPasswordInput() {
        return passwordInput;
    }

    public ObservableBoolean getEmailEnabled() {
        return emailEnabled;
    }

    public ObservableInt getProgressBarVisibility() {
        return progressBarVisibility;
    }

    public ObservableInt getSubmitBtnVisibility() {
        return submitBtnVisibility;
    }

    // while the request runs the button gives way to the progress bar
    public void setSubmitting(boolean submitting) {
        // Call with false when the request ends, whether or not it failed.
        emailEnabled.set(!submitting);
        progressBarVisibility.set(submitting ? View.VISIBLE : View.GONE);
        submitBtnVisibility.set(submitting ? View.GONE : View.VISIBLE);
    }

    // Creates the user on the conference server, then signs them in. Blocks: run it off the main thread.
    public void signUp(Config config) throws Exception {
        // Names and e-mail are sent trimmed, and a null field is sent as "".
        Map<String, String> user = new HashMap<>();
        user.put("first_name", text(firstNameInput));
        user.put("last_name", text(lastNameInput));
        user.put("email", text(emailInput));
        // The password goes as typed, spaces kept.
        user.put("password", passwordInput.get());
        // The user is created on the host of the conference login uses. created.token becomes the
        // sign-in JWT, so the response must carry it.
        UserDTO created = ResponseUtils.body(config.galvotorClientForHost(
                LoginViewModel.host(LoginViewModel.loginConference(config))).getService().createUser(user));

        LoginForm form = new LoginForm();
        form.setJwt(created.token);
        form.setPassword(passwordInput.get());
        // If this sign-in throws, the user already exists on the server.
        LoginViewModel.login(config, form);
    }

    /**
     * A null field gives "", and "  Ann " gives "Ann".
     */
    public static String text(ObservableField<String> field) {
        return field.get() != null ? field.get().trim() : "";
    }
}
