/*
 * Collects the e-mail address for the onboarding flow. The view model is seeded from the config's
 * e-mail unless the user is anonymous, and the binding wires this fragment and the view model into
 * the layout. The continue handler validates the field and writes the address into the flow's
 * fragment args before moving on. mRoot keeps the inflated view so the handler can find the error
 * layout later.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.databinding.FragmentOnboardingWelcomeBinding;
import com.galvotor.viewmodels.OnboardingWelcomeViewModel;
import com.galvotor.viewmodels.SignUpViewModel;

/**
 * Onboarding: welcome; the e-mail given here ("email" of the flow's args) is the account the next steps set up.
 */
public class OnboardingWelcomeFragment extends OnboardingStepFragment {
    private OnboardingWelcomeViewModel mViewModel;
    private View mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new OnboardingWelcomeViewModel();
        String email = getConfig().getEmail();
        // Anonymous users and a null config e-mail both start with an empty field.
        mViewModel.getEmailInput().set(!getConfig().isAnonymousUser() && email != null ? email : "");

        mRoot = inflateBinding(inflater, container, mViewModel);

        return mRoot;
    }

    /**
     * Kept apart from onCreateView so a subclass can bind a different layout to the same view
     * model.
     */
    protected View inflateBinding(LayoutInflater inflater, ViewGroup container, OnboardingWelcomeViewModel viewModel) {
        FragmentOnboardingWelcomeBinding binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        binding.setTheme(getTheme());
        return binding.getRoot();
    }

    public void onClickContinue(View view) {
        String email = SignUpViewModel.text(mViewModel.getEmailInput());
        // When checkNotBlank returns false the handler stops here, so no e-mail is stored and the
        // flow stays on this step.
        if (!checkNotBlank((TextInputLayout) mRoot.findViewById(R.id.email_layout), email, "mapbuzz_auth.email")) {
            return;
        }

        // Stored before nextStep() so the address is already in the args when the next step runs.
        getFragmentArgs().putString("email", email);
        nextStep();
    }
}
