// Stands in for the Janrain JUMP social sign-in library (not served by Maven Central): a sign-in service that lists the
// identity providers and answers a provider's sign-in with a token. Here every provider signs in the stand-in's one
// identity, whose token is a jwt the conference server stand-in accepts (seed user ada@example.com by default).
package com.janrain.android;

import java.util.Arrays;
import java.util.List;

public class Jump {
    public interface SignInResultHandler {
        void onSuccess(String token);

        void onFailure(String message);
    }

    private static final String TOKEN = "jwt-ada-1001";

    public static List<String> getProviders() {
        return Arrays.asList("Google", "Facebook", "LinkedIn");
    }

    /**
     * Answers at once; JUMP first shows the provider's sign-in.
     */
    public static void showSignInDialogForProvider(String provider, SignInResultHandler handler) {
        if (!getProviders().contains(provider)) {
            handler.onFailure("Sign-in with " + provider + " was cancelled");
        } else {
            handler.onSuccess(TOKEN);
        }
    }
}
