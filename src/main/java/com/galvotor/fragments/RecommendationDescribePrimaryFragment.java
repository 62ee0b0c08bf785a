/*
 * Binds the primary describes question of the tag recommendations flow. The view model is built
 * once per fragment instance, and the parent fills the tag list with single choice for the
 * describes purpose.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.databinding.FragmentRecommendationDescribePrimaryBinding;
import com.galvotor.viewmodels.RecommendationDescribePrimaryViewModel;

/**
 * Flow step: the one tag that describes the user best.
 */
public class RecommendationDescribePrimaryFragment extends RecommendationTagsFragment {
    private RecommendationDescribePrimaryViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept across view recreations of the same fragment instance, so only the view is rebuilt.
        if (mViewModel == null) {
            mViewModel = new RecommendationDescribePrimaryViewModel(getConfig());
        }

        FragmentRecommendationDescribePrimaryBinding binding = FragmentRecommendationDescribePrimaryBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(newThemeBinder());
        // Runs after inflation; setupTagList reads earlier answers from the flow state to
        // pre-check rows.
        setupTagList(binding.tagList);

        return binding.getRoot();
    }

    @Override
    protected String getPurpose() {
        return PURPOSE_DESCRIBES;
    }

    @Override
    protected boolean isPrimary() {
        return true;
    }
}
