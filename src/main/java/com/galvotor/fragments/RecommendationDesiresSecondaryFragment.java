/*
 * Binds the secondary desires question. The parent's tag list offers multiple choice and leaves
 * out the tags already chosen on the primary desires question.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.databinding.FragmentRecommendationDesiresSecondaryBinding;
import com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel;

/**
 * Flow step: the other tags the user is looking for.
 */
public class RecommendationDesiresSecondaryFragment extends RecommendationTagsFragment {
    private RecommendationDesiresSecondaryViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created once per fragment instance and reused when only the view is recreated.
        if (mViewModel == null) {
            mViewModel = new RecommendationDesiresSecondaryViewModel(getConfig());
        }

        FragmentRecommendationDesiresSecondaryBinding binding = FragmentRecommendationDesiresSecondaryBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(newThemeBinder());
        // Runs after inflation; setupTagList reads the primary desires answer from the flow state
        // to drop those tags.
        setupTagList(binding.tagList);

        return binding.getRoot();
    }

    @Override
    protected String getPurpose() {
        return PURPOSE_DESIRES;
    }

    @Override
    protected boolean isPrimary() {
        return false;
    }
}
