/*
 * The intro step of the tag recommendations flow: it binds a lazily created view model and the
 * theme. Its continue button advances the flow without storing any answer.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.databinding.FragmentRecommendationOverviewBinding;
import com.galvotor.viewmodels.RecommendationOverviewViewModel;

/**
 * Flow step: what the questions of the tag recommendations flow are for.
 */
public class RecommendationOverviewFragment extends RecommendationFlowFragment {
    private RecommendationOverviewViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created only once per fragment instance, so view recreation keeps the same view model.
        if (mViewModel == null) {
            mViewModel = new RecommendationOverviewViewModel(getConfig());
        }

        FragmentRecommendationOverviewBinding binding = FragmentRecommendationOverviewBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(newThemeBinder());

        return binding.getRoot();
    }

    public void onClickContinue(View view) {
        nextStep();
    }
}
