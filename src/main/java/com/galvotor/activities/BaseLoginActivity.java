package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;

import com.galvotor.R;
import com.galvotor.fragments.LoginFragment;

/**
 * A screen that signs the user in with the login form (LoginFragment).
 */
public abstract class BaseLoginActivity extends BaseActivity {
    private static final String TAG_LOGIN_FORM = "login_form";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
    }

    public void setupLoginForm() {
        if (getFragmentByTag(TAG_LOGIN_FORM) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LoginFragment(), TAG_LOGIN_FORM)
                    .commit();
        }
    }

    // Called once the user is signed in and the session is theirs. MainActivity's start-up steps set the app up again
    // for the new account (periodic syncs, first sync of its database) and go home. Does not finish this activity:
    // AuthenticatorActivity sets its result first.
    public void onAuthentication() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
