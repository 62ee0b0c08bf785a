/*
 * Declares the binding type for the fragment_recommendation_describe_secondary layout: it holds
 * four views that have ids, plus three bindable variables (a theme, a fragment and a view model)
 * whose setters a subclass implements. The static inflate and bind methods go through
 * DataBindingUtil with that layout id and cast the result to this type, using the default
 * DataBindingComponent when none is passed.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentRecommendationDescribeSecondaryBinding extends ViewDataBinding {
    /**
     * Views are final and assigned once in the constructor, so they stay the same for the
     * binding's life.
     */
    @NonNull
    public final android.support.v7.widget.Toolbar bottomToolbar;
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final android.widget.ListView tagList;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Protected so subclass setters can store into it; the getter returns the last value set, or
     * null before any set.
     */
    @Bindable
    protected com.galvotor.ui.ThemeBinder mTheme;
    @Bindable
    protected com.galvotor.fragments.RecommendationDescribeSecondaryFragment mFragment;
    @Bindable
    protected com.galvotor.viewmodels.RecommendationDescribeSecondaryViewModel mViewModel;

    protected FragmentRecommendationDescribeSecondaryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar bottomToolbar, android.widget.Button button2, android.widget.ListView tagList, android.support.v7.widget.Toolbar toolbar
        ) {
        // ViewDataBinding uses localFieldCount as the number of observable registration slots the
        // subclass can use.
        super(bindingComponent, root, localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.button2 = button2;
        this.tagList = tagList;
        this.toolbar = toolbar;
    }
    /**
     * Only the subclass knows which views depend on the theme and how to mark them for rebinding.
     */
    public abstract void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme);
    @Nullable
    public com.galvotor.ui.ThemeBinder getTheme() {
        return mTheme;
    }
    public abstract void setFragment(@Nullable com.galvotor.fragments.RecommendationDescribeSecondaryFragment Fragment);
    @Nullable
    public com.galvotor.fragments.RecommendationDescribeSecondaryFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationDescribeSecondaryViewModel ViewModel);
    @Nullable
    public com.galvotor.viewmodels.RecommendationDescribeSecondaryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRecommendationDescribeSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecommendationDescribeSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if DataBindingUtil returns a binding for this layout
        // id that is not of this type.
        return (FragmentRecommendationDescribeSecondaryBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galvotor.R.layout.fragment_recommendation_describe_secondary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecommendationDescribeSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is outside any
        // hierarchy until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecommendationDescribeSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentRecommendationDescribeSecondaryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.galvotor.R.layout.fragment_recommendation_describe_secondary, null, false, bindingComponent);
    }
    /**
     * view is expected to be the root of an already inflated
     * fragment_recommendation_describe_secondary layout.
     */
    public static FragmentRecommendationDescribeSecondaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendationDescribeSecondaryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentRecommendationDescribeSecondaryBinding)bind(bindingComponent, view, com.galvotor.R.layout.fragment_recommendation_describe_secondary);
    }
}
