/*
 * Declares the typed binding for the fragment_recommendation_desires_primary layout. It exposes
 * four views as final fields, holds three bindable variables and offers static factories that
 * inflate or attach the layout. The setters are abstract, so storing a value and scheduling a
 * rebind is left to a concrete subclass, while the getters only return the stored field.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;

public abstract class FragmentRecommendationDesiresPrimaryBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar bottomToolbar;
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final android.widget.ListView tagList;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Bindable
    protected com.galvotor.viewmodels.RecommendationDesiresPrimaryViewModel mViewModel;
    @Bindable
    protected com.galvotor.fragments.RecommendationDesiresPrimaryFragment mFragment;
    @Bindable
    protected com.galvotor.ui.ThemeBinder mTheme;

    /**
     * The views arrive already cast by the subclass, and localFieldCount is handed to
     * ViewDataBinding to size its table of observed fields.
     */
    protected FragmentRecommendationDesiresPrimaryBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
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
    public abstract void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationDesiresPrimaryViewModel ViewModel);
    /**
     * Each getter returns whatever was last stored, which is null until the matching setter has
     * run.
     */
    @Nullable
    public com.galvotor.viewmodels.RecommendationDesiresPrimaryViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setFragment(@Nullable com.galvotor.fragments.RecommendationDesiresPrimaryFragment Fragment);
    @Nullable
    public com.galvotor.fragments.RecommendationDesiresPrimaryFragment getFragment() {
        return mFragment;
    }
    public abstract void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme);
    @Nullable
    public com.galvotor.ui.ThemeBinder getTheme() {
        return mTheme;
    }

    /**
     * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the overload
     * that takes one explicitly.
     */
    @NonNull
    public static FragmentRecommendationDesiresPrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecommendationDesiresPrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRecommendationDesiresPrimaryBinding>inflate(inflater, R.layout.fragment_recommendation_desires_primary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecommendationDesiresPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the layout params declared on the root
     * element are not applied until some parent adds the view.
     */
    @NonNull
    public static FragmentRecommendationDesiresPrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRecommendationDesiresPrimaryBinding>inflate(inflater, R.layout.fragment_recommendation_desires_primary, null, false, bindingComponent);
    }
    public static FragmentRecommendationDesiresPrimaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated; the layout id tells ViewDataBinding which binding
     * class to create for it, and the result is cast to this type.
     */
    public static FragmentRecommendationDesiresPrimaryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentRecommendationDesiresPrimaryBinding)bind(bindingComponent, view, R.layout.fragment_recommendation_desires_primary);
    }
}
