/*
 * Reuses the parent's welcome step with its own layout: only the binding differs, and skipping
 * sends the activity to its root screen.
 */
package com.galvotor.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.databinding.FragmentOnboardingWelcomeGalvotorBinding;
import com.galvotor.viewmodels.OnboardingWelcomeViewModel;

/**
 * The Galvotor app's welcome: the e-mail finds the user's conference account; skip leaves the onboarding for home.
 */
public class OnboardingWelcomeGalvotorFragment extends OnboardingWelcomeFragment {
    @Override
    protected View inflateBinding(LayoutInflater inflater, ViewGroup container, OnboardingWelcomeViewModel viewModel) {
        // Unlike the parent, no theme is set on this binding; the fragment and view model are
        // still bound so the layout can reach the click handlers and the e-mail field.
        FragmentOnboardingWelcomeGalvotorBinding binding = FragmentOnboardingWelcomeGalvotorBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onClickSkip(View view) {
        getBaseActivity().goRoot();
    }
}
