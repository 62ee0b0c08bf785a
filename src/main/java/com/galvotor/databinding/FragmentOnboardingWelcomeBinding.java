/*
 * Declares the binding type for the onboarding welcome layout. It holds two views, the continue
 * button and the splash image, as public final fields. It also has three bindable variables, a
 * ThemeBinder, the fragment and its view model, with abstract setters and plain getters. Instances
 * come from the static inflate and bind factories, which pass the welcome layout resource to
 * DataBindingUtil and use its default component unless one is given.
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
import android.widget.Button;
import android.widget.ImageView;

import com.galvotor.R;
import com.galvotor.fragments.OnboardingWelcomeFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.OnboardingWelcomeViewModel;

public abstract class FragmentOnboardingWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final Button continueBtn;
    @NonNull
    public final ImageView splashscreen;
    /**
     * Each getter below returns one of these fields unchanged, so it is null until a setter
     * implementation assigns it.
     */
    @Bindable
    protected ThemeBinder mTheme;
    @Bindable
    protected OnboardingWelcomeFragment mFragment;
    @Bindable
    protected OnboardingWelcomeViewModel mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observable slots a subclass
     * tracks. Both views come already resolved and are stored as given.
     */
    protected FragmentOnboardingWelcomeBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, Button continueBtn, ImageView splashscreen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueBtn = continueBtn;
        this.splashscreen = splashscreen;
    }

    /**
     * Abstract; getTheme returns mTheme.
     */
    public abstract void setTheme(@Nullable ThemeBinder Theme);

    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }

    public abstract void setFragment(@Nullable OnboardingWelcomeFragment Fragment);

    @Nullable
    public OnboardingWelcomeFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable OnboardingWelcomeViewModel ViewModel);

    @Nullable
    public OnboardingWelcomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component. attachToRoot decides whether the inflated layout
     * is added to root.
     */
    @NonNull
    public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOnboardingWelcomeBinding>inflate(inflater, R.layout.fragment_onboarding_welcome, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller places the resulting root view.
     */
    @NonNull
    public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOnboardingWelcomeBinding>inflate(inflater, R.layout.fragment_onboarding_welcome, null, false, bindingComponent);
    }

    public static FragmentOnboardingWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated welcome-layout view. The cast assumes the binding made for that
     * layout is this type.
     */
    public static FragmentOnboardingWelcomeBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOnboardingWelcomeBinding)bind(bindingComponent, view, R.layout.fragment_onboarding_welcome);
    }
}
