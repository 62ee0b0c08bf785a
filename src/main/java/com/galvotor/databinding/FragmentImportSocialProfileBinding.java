/*
 * Typed binding for the fragment_import_social_profile layout, exposing its two toolbars and
 * holding three bindable variables: a theme, a fragment and a view model. The setters are
 * abstract; the concrete subclass implements them to store the value in the matching protected
 * field and update the bound views. The getters only return those fields, so each one is null
 * until its setter has run. Each inflate or bind overload that takes no component passes
 * DataBindingUtil's default component to the overload that does, and the result is cast to this
 * type.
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

import com.galvotor.R;
import com.galvotor.fragments.ImportSocialProfileFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.ImportSocialProfileViewModel;

public abstract class FragmentImportSocialProfileBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar bottomToolbar;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected ThemeBinder mTheme;
    @Bindable
    protected ImportSocialProfileFragment mFragment;
    @Bindable
    protected ImportSocialProfileViewModel mViewModel;

    protected FragmentImportSocialProfileBinding(DataBindingComponent bindingComponent,
            View root_, int localFieldCount, Toolbar bottomToolbar, Toolbar toolbar) {
        // localFieldCount is passed on so the base class can size its tracking of observable
        // fields.
        super(bindingComponent, root_, localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.toolbar = toolbar;
    }
    /**
     * Implemented by the subclass, which stores the theme and refreshes the views that depend on
     * it.
     */
    public abstract void setTheme(@Nullable ThemeBinder theme);
    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }

    public abstract void setFragment(@Nullable ImportSocialProfileFragment fragment);
    @Nullable
    public ImportSocialProfileFragment getFragment() {
        return mFragment;
    }

    /**
     * Implemented by the subclass, which stores the view model so the layout's expressions can
     * read from it.
     */
    public abstract void setViewModel(@Nullable ImportSocialProfileViewModel viewModel);
    @Nullable
    public ImportSocialProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentImportSocialProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImportSocialProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout resource is fixed, and the cast succeeds because the data-binding library
        // builds this layout's binding as a subclass of this type.
        return (FragmentImportSocialProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_import_social_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentImportSocialProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImportSocialProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add the root
        // view to a container.
        return (FragmentImportSocialProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_import_social_profile, null, false, bindingComponent);
    }
    public static FragmentImportSocialProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImportSocialProfileBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from fragment_import_social_profile and uses the given
        // component for binding adapters.
        return (FragmentImportSocialProfileBinding)bind(bindingComponent, view, R.layout.fragment_import_social_profile);
    }
}
