/*
 * Binds the secondary describes question. The parent's tag list offers multiple choice and leaves
 * out the tags already chosen on the primary describes question.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.databinding.FragmentRecommendationDescribeSecondaryBinding;
import com.galvotor.viewmodels.RecommendationDescribeSecondaryViewModel;

/**
 * Flow step: the other tags that describe the user.
 */
public class RecommendationDescribeSecondaryFragment extends RecommendationTagsFragment {
    private RecommendationDescribeSecondaryViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created once per fragment instance and reused when only the view is recreated.
        if (mViewModel == null) {
            mViewModel = new RecommendationDescribeSecondaryViewModel(getConfig());
        }

        FragmentRecommendationDescribeSecondaryBinding binding = FragmentRecommendationDescribeSecondaryBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(newThemeBinder());
        // Runs after inflation; setupTagList reads the primary answer from the flow state to drop
        // those tags.
        setupTagList(binding.tagList);

        return binding.getRoot();
    }

    @Override
    protected String getPurpose() {
        return PURPOSE_DESCRIBES;
    }

    @Override
    protected boolean isPrimary() {
        return false;
    }
}
