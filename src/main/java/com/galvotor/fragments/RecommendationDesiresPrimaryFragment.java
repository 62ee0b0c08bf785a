/*
 * Binds the primary desires question of the tag recommendations flow. The view model is built once
 * per fragment instance, and the parent fills the tag list with single choice for the desires
 * purpose.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.databinding.FragmentRecommendationDesiresPrimaryBinding;
import com.galvotor.viewmodels.RecommendationDesiresPrimaryViewModel;

/**
 * Flow step: the one tag the user is looking for most.
 */
public class RecommendationDesiresPrimaryFragment extends RecommendationTagsFragment {
    private RecommendationDesiresPrimaryViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept across view recreations of the same fragment instance, so only the view is rebuilt.
        if (mViewModel == null) {
            mViewModel = new RecommendationDesiresPrimaryViewModel(getConfig());
        }

        FragmentRecommendationDesiresPrimaryBinding binding = FragmentRecommendationDesiresPrimaryBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(newThemeBinder());
        // Runs after inflation; setupTagList pre-checks the earlier desires answer or the synced
        // tags.
        setupTagList(binding.tagList);

        return binding.getRoot();
    }

    @Override
    protected String getPurpose() {
        return PURPOSE_DESIRES;
    }

    @Override
    protected boolean isPrimary() {
        return true;
    }
}
