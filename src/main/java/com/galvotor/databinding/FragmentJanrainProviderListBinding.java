/*
 * Typed access to the Janrain provider-list layout, exposing its RecyclerView. Every inflate and
 * bind overload funnels into DataBindingUtil with R.layout.fragment_janrain_provider_list. The
 * overloads without a binding component use DataBindingUtil.getDefaultComponent(). There are no
 * variables, so a concrete subclass only has to map the views.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;

public abstract class FragmentJanrainProviderListBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view found in the layout.
     */
    @NonNull
    public final RecyclerView janrainProviderListRv;

    protected FragmentJanrainProviderListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView janrainProviderListRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.janrainProviderListRv = janrainProviderListRv;
    }

    //[Binding Methods]
    @NonNull
    public static FragmentJanrainProviderListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false for attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJanrainProviderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentJanrainProviderListBinding>inflate(inflater, R.layout.fragment_janrain_provider_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentJanrainProviderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJanrainProviderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id is fixed, so a caller can only vary the parent, attachment and component.
        return DataBindingUtil.<FragmentJanrainProviderListBinding>inflate(inflater, R.layout.fragment_janrain_provider_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentJanrainProviderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentJanrainProviderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view; the cast assumes the view came from this layout.
        return (FragmentJanrainProviderListBinding)bind(bindingComponent, view, R.layout.fragment_janrain_provider_list);
    }
    //[End] Binding Methods

}
