package com.galvotor.activities;

import android.os.Bundle;

/**
 * The plain login screen (Router.getLoginIntent when the app cannot add an account through the login flow).
 */
public class LoginActivity extends BaseLoginActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setupLoginForm();
    }

    @Override
    public void onAuthentication() {
        super.onAuthentication();

        finish();
    }
}
