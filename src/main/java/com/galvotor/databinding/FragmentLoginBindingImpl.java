/*
 * Binds the login layout's views to a LoginFragment and a LoginViewModel in both directions.
 * Setters and observable callbacks only record what changed, as bits in mDirtyFlags, and ask for a
 * rebind. executeBindings then takes and clears those bits under the lock and pushes just the
 * affected values into the views. The email and password boxes also feed back: text watchers
 * installed on the first bind call the inverse listeners, which write the typed text into the view
 * model's ObservableFields. Two small holder classes forward button clicks to whichever fragment
 * is current.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so this is null. The id map below gives the toolbar slot
        // 8 and the login form slot 9 of the bindings array, which are the indices the private
        // constructor reads for the two views it passes to the base class.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.login_form, 9);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.support.design.widget.TextInputLayout emailLayout;
    @NonNull
    private final android.support.design.widget.TextInputEditText emailEditText;
    @NonNull
    private final android.support.design.widget.TextInputLayout passwordLayout;
    @NonNull
    private final android.support.design.widget.TextInputEditText passwordEditText;
    @NonNull
    private final android.widget.Button loginButton;
    @NonNull
    private final android.widget.TextView needHelpText;
    // listeners
    private OnClickListenerImpl mFragmentOnClickLoginAndroidViewViewOnClickListener;
    /**
     * Both holders are created on first use in executeBindings and reused on every later bind.
     * Each bind only points them at the current fragment through setValue.
     */
    private OnClickListenerImpl1 mFragmentOnClickNeedHelpAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener emailEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the email box's current text and stores it in viewModel.emailInput, or does
        // nothing if the view model or that field is null. Because this binding is registered on
        // that field as slot 2, a set() that changes the value comes back through onFieldChange
        // and marks bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            //         is viewModel.emailInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // localize variables for thread safety
            // viewModel
            com.galvotor.viewmodels.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailInput != null
            boolean viewModelEmailInputJavaLangObjectNull = false;
            // viewModel.emailInput
            android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmailInput = viewModel.getEmailInput();

                viewModelEmailInputJavaLangObjectNull = (viewModelEmailInput) != (null);
                if (viewModelEmailInputJavaLangObjectNull) {

                    viewModelEmailInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener passwordEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Works the same way as the email listener, for passwordEditText and
        // viewModel.passwordInput. That field is registered as slot 0, so a change marks bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordInput.get()
            //         is viewModel.passwordInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            // localize variables for thread safety
            // viewModel.passwordInput != null
            boolean viewModelPasswordInputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.LoginViewModel viewModel = mViewModel;
            // viewModel.passwordInput
            android.databinding.ObservableField<java.lang.String> viewModelPasswordInput = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPasswordInput = viewModel.getPasswordInput();

                viewModelPasswordInputJavaLangObjectNull = (viewModelPasswordInput) != (null);
                if (viewModelPasswordInputJavaLangObjectNull) {

                    viewModelPasswordInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-slot array: slots 0 to 7 hold the views read in
        // the private constructor, and slots 8 and 9 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding tracks. They match the cases in
        // onFieldChange: 0 is the password input, 1 is the email-enabled flag and 2 is the email
        // input.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[8]
            );
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.emailLayout = (android.support.design.widget.TextInputLayout) bindings[2];
        this.emailLayout.setTag(null);
        this.emailEditText = (android.support.design.widget.TextInputEditText) bindings[3];
        this.emailEditText.setTag(null);
        this.passwordLayout = (android.support.design.widget.TextInputLayout) bindings[4];
        this.passwordLayout.setTag(null);
        this.passwordEditText = (android.support.design.widget.TextInputEditText) bindings[5];
        this.passwordEditText.setTag(null);
        this.loginButton = (android.widget.Button) bindings[6];
        this.loginButton.setTag(null);
        this.needHelpText = (android.widget.TextView) bindings[7];
        this.needHelpText.setTag(null);
        setRootTag(root);
        // invalidateAll leaves only bit 0x20 set. Every mask tested in executeBindings contains
        // 0x20, so the first bind runs every block.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x20 rather than OR-ing it in. No pending bit is lost in effect,
     * because every mask in executeBindings includes 0x20 and so every block runs anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true between any recorded change and the next executeBindings, which zeroes the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for any other id, so the caller
     * can tell the value was ignored. A value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.galvotor.BR.fragment == variableId) {
                setFragment((com.galvotor.fragments.LoginFragment) variable);
        }
        else if (com.galvotor.BR.viewModel == variableId) {
                setViewModel((com.galvotor.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, which all three view-model masks (0x31, 0x32, 0x34) include. The next bind
     * therefore re-reads all three observables from the new model and moves the registrations to
     * them. The click listeners are left alone.
     */
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which only the 0x28 mask tests. A new fragment therefore refreshes just the
     * two click listeners.
     */
    @Override
    public void setFragment(@Nullable com.galvotor.fragments.LoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.galvotor.BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEmailInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is what ObservableField.set reports, marks bit
     * 0x1. Any other field id is ignored.
     */
    private boolean onChangeViewModelPasswordInput(android.databinding.ObservableField<java.lang.String> ViewModelPasswordInput, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1: a whole-object change marks bit 0x2.
     */
    private boolean onChangeViewModelEmailEnabled(android.databinding.ObservableBoolean ViewModelEmailEnabled, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 2: a whole-object change marks bit 0x4.
     */
    private boolean onChangeViewModelEmailInput(android.databinding.ObservableField<java.lang.String> ViewModelEmailInput, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordInputGet = null;
        com.galvotor.fragments.LoginFragment fragment = mFragment;
        android.databinding.ObservableBoolean viewModelEmailEnabled = null;
        boolean viewModelEmailEnabledGet = false;
        com.galvotor.viewmodels.LoginViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
        java.lang.String viewModelEmailInputGet = null;
        OnClickListenerImpl fragmentOnClickLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentOnClickNeedHelpAndroidViewViewOnClickListener = null;

        // Runs on the first bind or after a new fragment. If the fragment is null, both locals
        // stay null and the setOnClickListener calls at the end remove click handling.
        if (((dirtyFlags & 0x28L) != 0) && (fragment != null)) {
            // read fragment::onClickLogin
            fragmentOnClickLoginAndroidViewViewOnClickListener = ((mFragmentOnClickLoginAndroidViewViewOnClickListener == null) ? (mFragmentOnClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickLoginAndroidViewViewOnClickListener).setValue(fragment);
            // read fragment::onClickNeedHelp
            fragmentOnClickNeedHelpAndroidViewViewOnClickListener = ((mFragmentOnClickNeedHelpAndroidViewViewOnClickListener == null) ? (mFragmentOnClickNeedHelpAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickNeedHelpAndroidViewViewOnClickListener).setValue(fragment);
        }
        // 0x37 is the union of the three inner masks, so this only skips the reads when none of
        // them applies.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordInput
                    viewModelPasswordInput = viewModel.getPasswordInput();
                }
                // Called even when the field is null, so slot 0 is re-pointed or released rather
                // than still following a field from an earlier view model.
                updateRegistration(0, viewModelPasswordInput);

                if (viewModelPasswordInput != null) {
                    // read viewModel.passwordInput.get()
                    viewModelPasswordInputGet = viewModelPasswordInput.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailEnabled
                    viewModelEmailEnabled = viewModel.getEmailEnabled();
                }
                // With no view model or no emailEnabled field, viewModelEmailEnabledGet stays
                // false, so the email box is disabled further down.
                updateRegistration(1, viewModelEmailEnabled);

                if (viewModelEmailEnabled != null) {
                    // read viewModel.emailEnabled.get()
                    viewModelEmailEnabledGet = viewModelEmailEnabled.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailInput
                    viewModelEmailInput = viewModel.getEmailInput();
                }
                updateRegistration(2, viewModelEmailInput);

                if (viewModelEmailInput != null) {
                    // read viewModel.emailInput.get()
                    viewModelEmailInputGet = viewModelEmailInput.get();
                }
            }
        }
        // This block runs only on full invalidation. The i18n keys never change, and the two text
        // watchers need installing just once; each watcher sends edits to its inverse listener.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.titleText, "resources.login.title");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.emailLayout, "mapbuzz_auth.email");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.passwordLayout, "mapbuzz_auth.password");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditTextandroidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.loginButton, "actions.user.login");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.needHelpText, "actions.user.login_help");
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.emailEditText.setEnabled(viewModelEmailEnabledGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // With no view model or no emailInput field, null text is applied here. The same
            // applies to the password box below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordInputGet);
        }
        // The same 0x28 test as the block that prepared these listeners, so they are set only when
        // they may have changed.
        if ((dirtyFlags & 0x28L) != 0) {

            this.loginButton.setOnClickListener(fragmentOnClickLoginAndroidViewViewOnClickListener);
            this.needHelpText.setOnClickListener(fragmentOnClickNeedHelpAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.LoginFragment value;
        /**
         * Stores the fragment and returns this holder, or null when the fragment is null. The
         * button then gets no listener rather than one whose onClick would call through a null
         * fragment.
         */
        public OnClickListenerImpl setValue(com.galvotor.fragments.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click to the stored fragment's onClickLogin.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogin(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.LoginFragment value;
        /**
         * Works like OnClickListenerImpl.setValue, returning null for a null fragment.
         */
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the stored fragment's onClickNeedHelp.
            this.value.onClickNeedHelp(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
