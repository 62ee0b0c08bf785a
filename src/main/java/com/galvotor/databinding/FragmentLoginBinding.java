/*
 * Typed access to the login layout, exposing the login form and toolbar plus two bindable
 * variables, a LoginViewModel and a LoginFragment. Concrete subclasses implement the abstract
 * setters, which store the value in the protected field that the getters return. All inflate and
 * bind overloads route through DataBindingUtil with R.layout.fragment_login, using the default
 * component when none is given.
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
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.viewmodels.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {

    /**
     * Both view fields are assigned once in the constructor and never change.
     */
    @NonNull
    public final LinearLayout loginForm;
    @NonNull
    public final Toolbar toolbar;

    protected FragmentLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout loginForm, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginForm = loginForm;
        this.toolbar = toolbar;
    }

    //[Variables]
    @Bindable
    protected LoginViewModel mViewModel;
    /**
     * Implementations are expected to store the value in mViewModel; the getter below only returns
     * that field, so it is null until set.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected LoginFragment mFragment;
    /**
     * As with the view model, the getter returns only what an implementation stored in mFragment.
     */
    public abstract void setFragment(@Nullable LoginFragment fragment);
    @Nullable
    public LoginFragment getFragment() {
        return mFragment;
    }
    //[End] Variables

    //[Binding Methods]
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching.
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The attachToRoot flag is passed through unchanged, together with the parent.
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the given view's layout is fragment_login.
        return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
    }
    //[End] Binding Methods

}
