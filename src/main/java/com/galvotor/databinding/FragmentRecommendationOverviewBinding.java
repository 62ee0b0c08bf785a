/*
 * Base binding for the recommendation overview layout. It holds the two toolbar views and stores a
 * fragment, a theme and a view model in protected fields whose setters a subclass provides. The
 * static inflate and bind helpers create a binding or attach one to a view of
 * fragment_recommendation_overview. When no component is given they use DataBindingUtil's default
 * component.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The getters return whatever was last stored in the protected fields. Writing those fields, and
 * rebinding, are left to the abstract setters.
 */
public abstract class FragmentRecommendationOverviewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar bottomToolbar;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Bindable
    protected com.galvotor.fragments.RecommendationOverviewFragment mFragment;
    @Bindable
    protected com.galvotor.ui.ThemeBinder mTheme;
    @Bindable
    protected com.galvotor.viewmodels.RecommendationOverviewViewModel mViewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observables the subclass will register. The
     * toolbars arrive already located and cast.
     */
    protected FragmentRecommendationOverviewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar bottomToolbar
        , android.support.v7.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.toolbar = toolbar;
    }
    /**
     * A subclass implementing this should store the fragment in mFragment, because getFragment
     * reads it from there.
     */
    public abstract void setFragment(@Nullable com.galvotor.fragments.RecommendationOverviewFragment Fragment);
    @Nullable
    public com.galvotor.fragments.RecommendationOverviewFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationOverviewViewModel ViewModel);
    @Nullable
    public com.galvotor.viewmodels.RecommendationOverviewViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme);
    @Nullable
    public com.galvotor.ui.ThemeBinder getTheme() {
        return mTheme;
    }
    @NonNull
    public static FragmentRecommendationOverviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecommendationOverviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRecommendationOverviewBinding>inflate(inflater, com.galvotor.R.layout.fragment_recommendation_overview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecommendationOverviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecommendationOverviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with a null parent and is never attached.
        return android.databinding.DataBindingUtil.<FragmentRecommendationOverviewBinding>inflate(inflater, com.galvotor.R.layout.fragment_recommendation_overview, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static FragmentRecommendationOverviewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendationOverviewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this class; a binding of another type fails at the cast.
        return (FragmentRecommendationOverviewBinding)bind(bindingComponent, view, com.galvotor.R.layout.fragment_recommendation_overview);
    }
}
