/*
 * Declares the binding for the sign-up fragment layout. It exposes the submit button and toolbar
 * as fields and holds two bindable variables, a fragment and a view model, whose setters a
 * subclass must provide. The static inflate and bind methods all resolve through DataBindingUtil
 * with the fragment_sign_up layout. Overloads without a component pass the default one.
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

import com.galvotor.R;
import com.galvotor.fragments.SignUpFragment;
import com.galvotor.viewmodels.SignUpViewModel;

public abstract class FragmentSignUpBinding extends ViewDataBinding {

    // Items
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final Toolbar toolbar;

    // Variables
    @Bindable
    protected SignUpFragment mFragment;
    @Bindable
    protected SignUpViewModel mViewModel;

    /**
     * localFieldCount is the number of observables the subclass tracks, passed straight to the
     * base class.
     */
    protected FragmentSignUpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    Button submitBtn, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.submitBtn = submitBtn;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(@Nullable SignUpFragment fragment);
    @Nullable
    public SignUpFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);
    @Nullable
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_sign_up,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_sign_up,
                null,
                false,
                bindingComponent
        );
    }

    public static FragmentSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on R.layout.fragment_sign_up resolving to a binding of this type for the
     * given view.
     */
    public static FragmentSignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignUpBinding)bind(bindingComponent, view, R.layout.fragment_sign_up);
    }
}
