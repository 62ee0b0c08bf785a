package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.activities.FlowActivity;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;
import com.galvotor.databinding.FragmentOnboardingSetupAccountBinding;
import com.galvotor.viewmodels.LoginViewModel;
import com.galvotor.viewmodels.OnboardingSetupAccountViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Onboarding (and Router.showResetPasswordScreen, "MODE" = "MODE_RESET"): sends the account of the e-mail a sign-in
 * link (POST users/verification_link) by e-mail or SMS; the link opens the set-password screen. "I know my password"
 * signs in instead: the login form, whose success carries the flow on after the password step.
 */
public class OnboardingSetupAccountFragment extends OnboardingStepFragment implements OnboardingSetupAccountViewModel.Actions {
    public static final String MODE = "MODE";
    public static final String MODE_RESET = "MODE_RESET";

    private OnboardingSetupAccountViewModel mViewModel;

    private String email() {
        String email = getFragmentArgs().getString("email");
        // Never null, so a missing e-mail reads as "" and the comparison and request below need no
        // null test.
        return email != null ? email : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only an exact MODE_RESET means reset; any other or absent MODE is activation, here and
        // in "purpose".
        boolean reset = MODE_RESET.equals(getFragmentArgs().getString(MODE));
        mViewModel = new OnboardingSetupAccountViewModel(getConfig(), reset, email(), this);

        FragmentOnboardingSetupAccountBinding binding = FragmentOnboardingSetupAccountBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setThemeSettings(getBaseActivity().getThemeSettings());

        return binding.getRoot();
    }

    @Override
    public void sendLink(boolean sms) {
        final Config config = getConfig();
        final Map<String, String> request = new HashMap<>();
        request.put("email", email());
        request.put("via", sms ? "sms" : "email");
        request.put("purpose", MODE_RESET.equals(getFragmentArgs().getString(MODE)) ? "reset" : "activate");
        // A lambda cannot assign a local variable, so this one-element array carries sent_to from
        // the io thread to onDone.
        final String[] sentTo = new String[1];
        // The request goes to the login conference's host. A response without "sent_to" fails the
        // request, and the error is shown as a toast.
        request(() -> sentTo[0] = ResponseUtils.body(config.galvotorClientForHost(
                        LoginViewModel.host(LoginViewModel.loginConference(config))).getService().sendVerificationLink(request))
                        .get("sent_to").getAsString(),
                () -> mViewModel.onLinkSent(sentTo[0]));
    }

    // Signed in as that e-mail already: on after the password step; else the login form
    @Override
    public void iKnowMyPassword() {
        FlowActivity flow = getFlowActivity();
        if (flow == null) {
            getRouter().showLogin();
        } else if (!getConfig().isAnonymousUser() && email().equalsIgnoreCase(getConfig().getEmail())) {
            flow.onAuthentication();
        } else {
            flow.showFragment(new LoginFragment());
        }
    }

    @Override
    protected void onBusy(boolean busy) {
        // Sending is on before the request starts and off after it succeeds or fails.
        mViewModel.setSending(busy);
    }
}
