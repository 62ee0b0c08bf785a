/*
 * Typed binding for the fragment_conferences layout that exposes its list view and its
 * pull-to-refresh container as final fields. Each inflate or bind overload that takes no component
 * passes DataBindingUtil's default component to the overload that does. Those overloads inflate or
 * bind the layout through the data-binding library and cast the result to this abstract type. The
 * layout's data-binding implementation supplies the concrete subclass that fills the fields.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;

public abstract class FragmentConferencesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView conferencesRv;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    protected FragmentConferencesBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView conferencesRv, SwipeRefreshLayout swipeRefreshLayout) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(bindingComponent, root_, localFieldCount);
        this.conferencesRv = conferencesRv;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentConferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root is used only to create layout parameters, and the view
        // is not added to it.
        return (FragmentConferencesBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_conferences, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentConferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentConferencesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attaching, the root view gets no layout parameters from any
        // container.
        return (FragmentConferencesBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_conferences, null, false, bindingComponent);
    }
    public static FragmentConferencesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentConferencesBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's protected lookup to bind a view that has already been inflated
        // from fragment_conferences, instead of inflating a new one.
        return (FragmentConferencesBinding)bind(bindingComponent, view, R.layout.fragment_conferences);
    }
}
