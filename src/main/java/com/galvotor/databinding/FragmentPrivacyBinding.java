/*
 * Declares the typed binding for the fragment_privacy layout: it exposes five views found by id as
 * final fields and holds three bindable variables (fragment, theme, view model) whose setters are
 * left to a subclass. Every inflate overload funnels into DataBindingUtil.inflate with
 * R.layout.fragment_privacy, and both bind overloads go to the base class's bind with that id, so
 * callers get the concrete subclass without naming it. A getter returns only what was last stored;
 * a setter goes through the subclass, which schedules the view updates.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.galvotor.R;
import com.galvotor.fragments.PrivacyFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.PrivacyViewModel;

public abstract class FragmentPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar bottomToolbar;

    @NonNull
    public final Button button2;

    @NonNull
    public final WebView privacyWebview;

    @NonNull
    public final ProgressBar privacyWebviewProgress;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected PrivacyFragment mFragment;

    @Bindable
    protected ThemeBinder mTheme;

    @Bindable
    protected PrivacyViewModel mViewModel;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sets how many observable fields
     * the subclass may register; the view arguments arrive already resolved from the inflated
     * hierarchy.
     */
    protected FragmentPrivacyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Toolbar bottomToolbar, Button button2, WebView privacyWebview, ProgressBar privacyWebviewProgress, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.button2 = button2;
        this.privacyWebview = privacyWebview;
        this.privacyWebviewProgress = privacyWebviewProgress;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the subclass can mark its own dirty bit and request a rebind; the base class
     * only keeps the field for the getter.
     */
    public abstract void setFragment(@Nullable PrivacyFragment fragment);

    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }

    public abstract void setTheme(@Nullable ThemeBinder theme);

    @Nullable
    public PrivacyFragment getFragment() {
        return mFragment;
    }

    @Nullable
    public PrivacyViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PrivacyViewModel viewModel);

    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent; the four-argument overload lets
        // a caller supply a component that provides custom binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_privacy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // view to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_privacy, null, false, bindingComponent);
    }

    public static FragmentPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPrivacyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of a fragment_privacy layout; the base class's static
        // bind picks the binding class from the layout id.
        return (FragmentPrivacyBinding)bind(bindingComponent, view, R.layout.fragment_privacy);
    }
}
