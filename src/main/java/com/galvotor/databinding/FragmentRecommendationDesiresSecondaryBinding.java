/*
 * Declares the binding for the fragment_recommendation_desires_secondary layout. It holds three
 * bindable variables (a theme, a fragment and a view model) plus four views from the layout, and
 * leaves the variable setters to a subclass. The static inflate and bind methods go through
 * DataBindingUtil, which builds the concrete binding registered for this layout id.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public abstract class FragmentRecommendationDesiresSecondaryBinding extends android.databinding.ViewDataBinding {

    /**
     * These are protected so that subclass setters can assign them; each getter returns the last
     * value set, which may be null.
     */
    @Bindable
    protected com.galvotor.ui.ThemeBinder mTheme;
    @Bindable
    protected com.galvotor.fragments.RecommendationDesiresSecondaryFragment mFragment;
    @Bindable
    protected com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel mViewModel;
    @NonNull
    public final android.support.v7.widget.Toolbar bottomToolbar;
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final android.widget.ListView tagList;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * localFieldCount is passed on to ViewDataBinding and sets how many observable-field slots a
     * subclass can register.
     */
    protected FragmentRecommendationDesiresSecondaryBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar bottomToolbar
        , android.widget.Button button2
        , android.widget.ListView tagList
        , android.support.v7.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.button2 = button2;
        this.tagList = tagList;
        this.toolbar = toolbar;
    }
    /**
     * Each setter is abstract so that the subclass can record which part of its layout needs
     * rebinding.
     */
    public abstract void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme);
    @Nullable
    public com.galvotor.ui.ThemeBinder getTheme() {
        return mTheme;
    }
    public abstract void setFragment(@Nullable com.galvotor.fragments.RecommendationDesiresSecondaryFragment Fragment);
    @Nullable
    public com.galvotor.fragments.RecommendationDesiresSecondaryFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel ViewModel);
    @Nullable
    public com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentRecommendationDesiresSecondaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecommendationDesiresSecondaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // If attachToRoot is true, the inflated view is added to root; root may be null.
        return android.databinding.DataBindingUtil.<FragmentRecommendationDesiresSecondaryBinding>inflate(inflater, R.layout.fragment_recommendation_desires_secondary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecommendationDesiresSecondaryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecommendationDesiresSecondaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so layout parameters on the layout's root element
        // are not resolved against any container.
        return android.databinding.DataBindingUtil.<FragmentRecommendationDesiresSecondaryBinding>inflate(inflater, R.layout.fragment_recommendation_desires_secondary, null, false, bindingComponent);
    }
    public static FragmentRecommendationDesiresSecondaryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendationDesiresSecondaryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that was already inflated from this layout and casts the result to this
        // type; the single-argument overload delegates here with the default component.
        return (FragmentRecommendationDesiresSecondaryBinding)bind(bindingComponent, view, R.layout.fragment_recommendation_desires_secondary);
    }
}
