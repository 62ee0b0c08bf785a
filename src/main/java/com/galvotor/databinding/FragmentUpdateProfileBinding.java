/*
 * Declares the binding type for the update-profile layout. It exposes two toolbars and a button as
 * public views, holds a theme, a fragment and a view model, and offers static inflate and bind
 * factories that go through DataBindingUtil with the fragment_update_profile layout. Concrete
 * subclasses must supply the three setters, since they are abstract here.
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

import com.galvotor.fragments.UpdateProfileFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.UpdateProfileViewModel;

public abstract class FragmentUpdateProfileBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar bottomToolbar;
    @NonNull
    public final Button button2;
    @Bindable
    protected ThemeBinder mTheme;
    @Bindable
    protected UpdateProfileFragment mFragment;
    @Bindable
    protected UpdateProfileViewModel mViewModel;
    @NonNull
    public final Toolbar toolbar;
    /**
     * _localFieldCount tells the base class how many observable slots a subclass will register;
     * the three views are passed in already looked up.
     */
    protected FragmentUpdateProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Toolbar bottomToolbar
        , Button button2
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.button2 = button2;
        this.toolbar = toolbar;
    }
    public abstract void setTheme(@Nullable ThemeBinder Theme);
    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }
    public abstract void setFragment(@Nullable UpdateProfileFragment Fragment);
    @Nullable
    public UpdateProfileFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable UpdateProfileViewModel ViewModel);
    @Nullable
    public UpdateProfileViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * These overloads inflate into a parent. With attachToRoot false, the parent only supplies
     * layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUpdateProfileBinding>inflate(inflater, com.galvotor.R.layout.fragment_update_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so no parent layout parameters are applied to
        // the root.
        return DataBindingUtil.<FragmentUpdateProfileBinding>inflate(inflater, com.galvotor.R.layout.fragment_update_profile, null, false, bindingComponent);
    }
    public static FragmentUpdateProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdateProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated; the cast assumes the view came from
        // fragment_update_profile.
        return (FragmentUpdateProfileBinding)bind(bindingComponent, view, com.galvotor.R.layout.fragment_update_profile);
    }
}
