/*
 * Declares the typed binding for the fragment_recommendation_describe_primary layout, exposing
 * four views by id and three bindable variables: a fragment, a theme and a view model. The setters
 * are abstract, so a subclass decides how each change marks the views for update, while the
 * getters return whatever was last stored. The static inflate and bind overloads all route through
 * DataBindingUtil or the base class's bind with that single layout id, so callers obtain the
 * concrete subclass without naming it.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.fragments.RecommendationDescribePrimaryFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.RecommendationDescribePrimaryViewModel;

public abstract class FragmentRecommendationDescribePrimaryBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar bottomToolbar;

    @NonNull
    public final Button button2;

    @NonNull
    public final ListView tagList;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected RecommendationDescribePrimaryFragment mFragment;

    @Bindable
    protected ThemeBinder mTheme;

    @Bindable
    protected RecommendationDescribePrimaryViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding unchanged and bounds how many observables the
     * subclass can register; the four views arrive already found in the inflated layout.
     */
    protected FragmentRecommendationDescribePrimaryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Toolbar bottomToolbar, Button button2, ListView tagList, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.button2 = button2;
        this.tagList = tagList;
        this.toolbar = toolbar;
    }

    /**
     * Left abstract so the subclass can flag the change and schedule a rebind; nothing in this
     * class updates views.
     */
    public abstract void setFragment(@Nullable RecommendationDescribePrimaryFragment fragment);

    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }

    public abstract void setTheme(@Nullable ThemeBinder theme);

    @Nullable
    public RecommendationDescribePrimaryFragment getFragment() {
        return mFragment;
    }

    @Nullable
    public RecommendationDescribePrimaryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable RecommendationDescribePrimaryViewModel viewModel);

    @NonNull
    public static FragmentRecommendationDescribePrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent; pass one through the four-argument
        // overload to use custom binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecommendationDescribePrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recommendation_describe_primary, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRecommendationDescribePrimaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecommendationDescribePrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and never attaches, so the caller has to add the root view to a
        // container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_recommendation_describe_primary, null, false, bindingComponent);
    }

    public static FragmentRecommendationDescribePrimaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecommendationDescribePrimaryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if view is the root of this layout; the base class's bind chooses
        // the binding class from the layout id.
        return (FragmentRecommendationDescribePrimaryBinding)bind(bindingComponent, view, R.layout.fragment_recommendation_describe_primary);
    }
}
