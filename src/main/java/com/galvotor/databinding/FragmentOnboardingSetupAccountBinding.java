/*
 * Declares the binding type for the onboarding account-setup layout. It holds the layout's twelve
 * views as public final fields and three bindable variables: the fragment, its view model and
 * theme settings. Their setters are abstract and their getters return the stored field. Callers
 * get an instance from the static inflate or bind factories, which hand the layout resource to
 * DataBindingUtil, and then set the variables through the abstract setters.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.fragments.OnboardingSetupAccountFragment;
import com.galvotor.viewmodels.OnboardingSetupAccountViewModel;

public abstract class FragmentOnboardingSetupAccountBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomButtonsLayout;
    @NonNull
    public final RadioButton emailBtn;
    @NonNull
    public final TextView iKnowMyPasswordBtn;
    @NonNull
    public final Button iKnowMyPasswordLargeBtn;
    @NonNull
    public final TextView infoIcon;
    @NonNull
    public final TextView resendLinkBtn;
    @NonNull
    public final Button sendLinkBtn;
    @NonNull
    public final RadioButton smsBtn;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView verifyWith;
    /**
     * The three variables are protected so a subclass setter can assign them; the getters below
     * only read them, so each is null until assigned.
     */
    @Bindable
    protected OnboardingSetupAccountFragment mFragment;
    @Bindable
    protected OnboardingSetupAccountViewModel mViewModel;
    @Bindable
    protected ThemeDTO.ThemeSettingsDTO mThemeSettings;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots a subclass will
     * track. The view arguments arrive already resolved from the inflated hierarchy and are stored
     * unchanged.
     */
    protected FragmentOnboardingSetupAccountBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout bottomButtonsLayout, RadioButton emailBtn, TextView iKnowMyPasswordBtn,
            Button iKnowMyPasswordLargeBtn, TextView infoIcon, TextView resendLinkBtn, Button sendLinkBtn,
            RadioButton smsBtn, TextView subtitle, TextView title, Toolbar toolbar, TextView verifyWith) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButtonsLayout = bottomButtonsLayout;
        this.emailBtn = emailBtn;
        this.iKnowMyPasswordBtn = iKnowMyPasswordBtn;
        this.iKnowMyPasswordLargeBtn = iKnowMyPasswordLargeBtn;
        this.infoIcon = infoIcon;
        this.resendLinkBtn = resendLinkBtn;
        this.sendLinkBtn = sendLinkBtn;
        this.smsBtn = smsBtn;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
        this.verifyWith = verifyWith;
    }

    /**
     * Abstract; getFragment returns mFragment, which stays null until something assigns it.
     */
    public abstract void setFragment(@Nullable OnboardingSetupAccountFragment Fragment);

    @Nullable
    public OnboardingSetupAccountFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable OnboardingSetupAccountViewModel ViewModel);

    @Nullable
    public OnboardingSetupAccountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract like the other setters; getThemeSettings returns mThemeSettings.
     */
    public abstract void setThemeSettings(@Nullable ThemeDTO.ThemeSettingsDTO ThemeSettings);

    @Nullable
    public ThemeDTO.ThemeSettingsDTO getThemeSettings() {
        return mThemeSettings;
    }

    /**
     * Fills in DataBindingUtil's default component. attachToRoot decides whether the inflated
     * layout is added to root or only uses it for layout parameters.
     */
    @NonNull
    public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All the inflate overloads end here or in the parentless variant below, both naming
     * fragment_onboarding_setup_account.
     */
    @NonNull
    public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOnboardingSetupAccountBinding>inflate(inflater, R.layout.fragment_onboarding_setup_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned
     * binding's root view to a hierarchy itself.
     */
    @NonNull
    public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOnboardingSetupAccountBinding>inflate(inflater, R.layout.fragment_onboarding_setup_account, null, false, bindingComponent);
    }

    public static FragmentOnboardingSetupAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout. The cast assumes the binding
     * created for that layout is this type.
     */
    public static FragmentOnboardingSetupAccountBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOnboardingSetupAccountBinding)bind(bindingComponent, view, R.layout.fragment_onboarding_setup_account);
    }
}
