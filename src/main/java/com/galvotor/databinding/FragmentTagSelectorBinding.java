/*
 * Declares the binding type for the tag-selector layout. It holds three views resolved by the
 * subclass and three bindable variables: a theme, the fragment and the view model. Getters return
 * the stored fields, while the setters are abstract, so a concrete subclass decides how a new
 * value schedules a rebind. Static inflate and bind factories go through DataBindingUtil with
 * R.layout.fragment_tag_selector and the default binding component unless one is given.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;

public abstract class FragmentTagSelectorBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.Toolbar bottomToolbar;
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Read back through getTheme; stays null until setTheme is called.
     */
    @Bindable
    protected com.galvotor.ui.ThemeBinder mTheme;
    @Bindable
    protected com.galvotor.fragments.TagSelectorFragment mFragment;
    @Bindable
    protected com.galvotor.viewmodels.TagSelectorViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and fixes how many observable slots the
     * subclass can register; the three views are supplied already cast by the subclass.
     */
    protected FragmentTagSelectorBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.support.v7.widget.Toolbar bottomToolbar,
        android.widget.Button button2,
        android.support.v7.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.button2 = button2;
        this.toolbar = toolbar;
    }
    /**
     * Abstract because storing the value and marking it dirty belong to the concrete binding.
     */
    public abstract void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme);
    @Nullable
    public com.galvotor.ui.ThemeBinder getTheme() {
        return mTheme;
    }
    public abstract void setFragment(@Nullable com.galvotor.fragments.TagSelectorFragment Fragment);
    @Nullable
    public com.galvotor.fragments.TagSelectorFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable com.galvotor.viewmodels.TagSelectorViewModel ViewModel);
    @Nullable
    public com.galvotor.viewmodels.TagSelectorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
     * or null when none was set.
     */
    @NonNull
    public static FragmentTagSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTagSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class mapped to this layout id and returns it as this
        // abstract type.
        return android.databinding.DataBindingUtil.<FragmentTagSelectorBinding>inflate(inflater, R.layout.fragment_tag_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTagSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTagSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the inflated root is left detached, so the caller
        // must add it to a parent.
        return android.databinding.DataBindingUtil.<FragmentTagSelectorBinding>inflate(inflater, R.layout.fragment_tag_selector, null, false, bindingComponent);
    }
    public static FragmentTagSelectorBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTagSelectorBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (FragmentTagSelectorBinding)bind(bindingComponent, view, R.layout.fragment_tag_selector);
    }
}
