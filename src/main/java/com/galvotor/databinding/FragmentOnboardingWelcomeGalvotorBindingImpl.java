/*
 * Binds the onboarding welcome layout that has a title, an email field, a progress bar, and
 * continue and skip buttons, using a fragment and a view model as inputs. Setters and observable
 * callbacks OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * takes and clears those bits, then reads only the inputs whose bits are set and updates only the
 * views that depend on them. Edits in the email field flow back into viewModel.emailInput through
 * an inverse binding listener. Bits: 0x1 progress visibility, 0x2 continue visibility, 0x4 email
 * field, 0x8 fragment, 0x10 view model, 0x20 full refresh.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("all")
public class FragmentOnboardingWelcomeGalvotorBindingImpl extends FragmentOnboardingWelcomeGalvotorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view used here has a binding tag, so no id-only views need mapping.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    // listeners
    private OnClickListenerImpl mFragmentOnClickContinueAndroidViewViewOnClickListener;
    /**
     * Created on first use and reused, so each rebind of the fragment swaps its target instead of
     * allocating a new listener.
     */
    private OnClickListenerImpl1 mFragmentOnClickSkipAndroidViewViewOnClickListener;
    // OnChangeListener
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // The text watcher installed on a full refresh calls this on each edit. It copies the
        // field's text into viewModel.emailInput, and drops the edit when the view model or field
        // is null. Setting the field fires onChangeViewModelEmailInput, which marks bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            //         is viewModel.emailInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.emailInput != null
            boolean viewModelEmailInputJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.OnboardingWelcomeViewModel viewModel = mViewModel;
            // viewModel.emailInput
            android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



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
    /**
     * All bits start set, and invalidateAll in the constructor replaces this with 0x20.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingWelcomeGalvotorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, all taken from tagged views in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingWelcomeGalvotorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The continue button sits at index 4 and the skip button at index 6. The 3 is the count
        // of observable slots (ids 0 to 2).
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tags that mapBindings used to locate each view.
        this.continueBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.skipBtn.setTag(null);
        setRootTag(root);
        // Forces a first pass that sets the labels, the listeners and the initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings contains 0x20, so
                // a pass with only this bit updates every view. For example, 0x20 & 0x28 is
                // nonzero, so the click listeners are built.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and leaves the dirty flags untouched.
        if (com.galvotor.BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.OnboardingWelcomeGalvotorFragment) variable);
        }
        else if (com.galvotor.BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.OnboardingWelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.OnboardingWelcomeGalvotorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Only the listener block (mask 0x28) depends on this bit.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.galvotor.BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.OnboardingWelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This bit is part of masks 0x31, 0x32 and 0x34, so all three observables are re-read
            // and re-registered against the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument that executeBindings passed to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelContinueBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEmailInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        // An Observable field's set() notifies with BR._all, so only that id marks the slot dirty.
        // Other ids return false and no rebind follows.
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinueBtnVisibility(android.databinding.ObservableInt ViewModelContinueBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
        // Snapshot and clear under the lock. A change arriving during the pass sets fresh bits and
        // schedules another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressBarVisibilityValue = 0;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        android.databinding.ObservableInt viewModelContinueBtnVisibility = null;
        View.OnClickListener fragmentOnClickContinueAndroidViewViewOnClickListener = null;
        View.OnClickListener fragmentOnClickSkipAndroidViewViewOnClickListener = null;
        int viewModelContinueBtnVisibilityValue = 0;
        com.galvotor.fragments.OnboardingWelcomeGalvotorFragment fragment = mFragment;
        java.lang.String viewModelEmailInputGet = null;
        com.galvotor.viewmodels.OnboardingWelcomeViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;

        // Both listeners are derived from the same fragment. A null fragment leaves both buttons
        // without a click handler.
        if ((dirtyFlags & 0x28L) != 0) {



                    // read fragment::onClickContinue
                    fragmentOnClickContinueAndroidViewViewOnClickListener = ((fragment != null) ? (((mFragmentOnClickContinueAndroidViewViewOnClickListener == null) ? (mFragmentOnClickContinueAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickContinueAndroidViewViewOnClickListener).setValue(fragment)) : null);
                    // read fragment::onClickSkip
                    fragmentOnClickSkipAndroidViewViewOnClickListener = ((fragment != null) ? (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment)) : null);
        }
        // 0x37 is the union of the three observable masks below, combining bits 0x1, 0x2, 0x4,
        // 0x10 and 0x20.
        if ((dirtyFlags & 0x37L) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressBarVisibility
                            viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                        }
                        // Runs even for null, so any observable registered before is released. A
                        // later change to the new one returns through onFieldChange with id 0.
                        updateRegistration(0, viewModelProgressBarVisibility);


                        // Without an observable, the visibility stays 0, which is View.VISIBLE.
                        if (viewModelProgressBarVisibility != null) {
                            // read viewModel.progressBarVisibility.get()
                            viewModelProgressBarVisibilityValue = viewModelProgressBarVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.continueBtnVisibility
                            viewModelContinueBtnVisibility = viewModel.getContinueBtnVisibility();
                        }
                        updateRegistration(1, viewModelContinueBtnVisibility);


                        if (viewModelContinueBtnVisibility != null) {
                            // read viewModel.continueBtnVisibility.get()
                            viewModelContinueBtnVisibilityValue = viewModelContinueBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.emailInput
                            viewModelEmailInput = viewModel.getEmailInput();
                        }
                        // Registering here makes a view-model write to emailInput set bit 0x4 and
                        // refresh the field's text.
                        updateRegistration(2, viewModelEmailInput);



                        if (viewModelEmailInput != null) {
                            // read viewModel.emailInput.get()
                            viewModelEmailInputGet = viewModelEmailInput.get();
                        }
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.continueBtn.setVisibility(viewModelContinueBtnVisibilityValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.continueBtn.setOnClickListener(fragmentOnClickContinueAndroidViewViewOnClickListener);
            this.skipBtn.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
        }
        // Static localized labels and the text watcher are set only when bit 0x20 is present,
        // which only invalidateAll sets.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.continueBtn, "actions.continue");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView1, "resources.onboarding.find_conference");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView2, "mapbuzz_auth.email");
            // Only the inverse listener is given, so each text change is pushed back into the view
            // model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.skipBtn, "actions.skip");
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives null when the view model or its email field is absent.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView5.setVisibility(viewModelProgressBarVisibilityValue);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.OnboardingWelcomeGalvotorFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.OnboardingWelcomeGalvotorFragment value) {
            this.value = value;
            // Returning null for a null fragment keeps this instance from being installed without
            // a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a continue click to the fragment's onClickContinue.
            this.value.onClickContinue(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.OnboardingWelcomeGalvotorFragment value;
        /**
         * Same contract as OnClickListenerImpl.setValue: null in gives null out.
         */
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.OnboardingWelcomeGalvotorFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a skip click to the fragment's onClickSkip.
            this.value.onClickSkip(arg0); 
        }
    }
}
