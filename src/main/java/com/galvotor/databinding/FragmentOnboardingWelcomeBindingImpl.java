/*
 * Binds the onboarding welcome screen's views to three inputs (a fragment, a theme binder and a
 * view model), and writes edits in the email field back into the view model. The constructor maps
 * the inflated views, clears their tags and calls invalidateAll so the first pass fills every
 * view. The setters and the observable callbacks OR bits into mDirtyFlags under the object lock,
 * and each of these requests a rebind. executeBindings then takes and clears those bits, reads
 * only the inputs whose bits are set, and updates only the views that depend on them. Bits: 0x1
 * progress visibility, 0x2 continue visibility, 0x4 email field, 0x8 fragment, 0x10 theme, 0x20
 * view model, 0x40 full refresh.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

@SuppressWarnings("all")
public class FragmentOnboardingWelcomeBindingImpl extends FragmentOnboardingWelcomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The splashscreen view carries an id but no binding expression, so it is registered here
        // to land in bindings[5], which the constructor hands to the base class as the ImageView.
        sViewsWithIds.put(R.id.splashscreen, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // listeners
    private OnClickListenerImpl mFragmentOnClickContinueAndroidViewViewOnClickListener;
    // OnChangeListener
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // The text watcher installed in executeBindings calls this on each edit. It copies the
        // field's current text into viewModel.emailInput, and drops the edit when the view model
        // or its field is null. Setting the field fires onChangeViewModelEmailInput, which marks
        // bit 0x4 for the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            //         is viewModel.emailInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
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
     * All bits start set, and the constructor's invalidateAll replaces this with 0x40.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingWelcomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 are the tagged views and index 5 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingWelcomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (ids 0 to 2) used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the layout tags that mapBindings used to locate each view.
        this.continueBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Without this, nothing would be bound until some variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x40, so
                // a pass with only this bit runs every block. For example, 0x40 & 0x61 is nonzero,
                // so the progress bar is re-read.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, since the layout has no included bindings
            // (sIncludes is null).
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
            setFragment((com.galvotor.fragments.OnboardingWelcomeFragment) variable);
        }
        else if (com.galvotor.BR.theme == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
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
    public void setFragment(@Nullable com.galvotor.fragments.OnboardingWelcomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Only the listener block (mask 0x48) depends on this bit.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.galvotor.BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Only the button tint block (mask 0x50) depends on this bit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.galvotor.BR.theme);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.OnboardingWelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This bit is part of masks 0x61, 0x62 and 0x64, so all three observables are re-read
            // and re-registered against the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration in executeBindings.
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
        // A set() on an Observable field notifies with BR._all, so only that id marks the slot
        // dirty. Other ids return false and no rebind follows.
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
        // Snapshot and clear under the lock. A change that arrives while the views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressBarVisibilityValue = 0;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        android.databinding.ObservableInt viewModelContinueBtnVisibility = null;
        View.OnClickListener fragmentOnClickContinueAndroidViewViewOnClickListener = null;
        int viewModelContinueBtnVisibilityValue = 0;
        com.galvotor.fragments.OnboardingWelcomeFragment fragment = mFragment;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        java.lang.String viewModelEmailInputGet = null;
        com.galvotor.viewmodels.OnboardingWelcomeViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;

        // The single OnClickListenerImpl is created once and reused. A null fragment yields a null
        // listener, which leaves the button without a click handler.
        if ((dirtyFlags & 0x48L) != 0) {



                    // read fragment::onClickContinue
                    fragmentOnClickContinueAndroidViewViewOnClickListener = ((fragment != null) ? (((mFragmentOnClickContinueAndroidViewViewOnClickListener == null) ? (mFragmentOnClickContinueAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickContinueAndroidViewViewOnClickListener).setValue(fragment)) : null);
        }
        // Stays 0 when theme is null, so the tint is then built from color 0.
        int themeAccentColor = 0;
        if ((dirtyFlags & 0x50L) != 0) {



                if (theme != null) {
                    // read theme.accentColor
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // 0x67 is the union of the three observable masks below, so this block is skipped unless
        // the view model, a watched field or a full refresh is pending.
        if ((dirtyFlags & 0x67L) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressBarVisibility
                            viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                        }
                        // Runs even when the value is null, so the listener is moved off any
                        // observable that was registered before. A later change to the new
                        // observable returns through onFieldChange with id 0.
                        updateRegistration(0, viewModelProgressBarVisibility);


                        // With no observable, the visibility stays 0, which is View.VISIBLE.
                        if (viewModelProgressBarVisibility != null) {
                            // read viewModel.progressBarVisibility.get()
                            viewModelProgressBarVisibilityValue = viewModelProgressBarVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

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
                if ((dirtyFlags & 0x64L) != 0) {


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
        if ((dirtyFlags & 0x50L) != 0) {

                // setBackgroundTintList needs API 21. On older builds the accent color is not
                // applied.
                if (getBuildSdkInt() >= 21) {

                    this.continueBtn.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.continueBtn.setVisibility(viewModelContinueBtnVisibilityValue);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.continueBtn.setOnClickListener(fragmentOnClickContinueAndroidViewViewOnClickListener);
        }
        // Static localized labels and the text watcher are set only on a full refresh, because
        // nothing else sets bit 0x40.
        if ((dirtyFlags & 0x40L) != 0) {

            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.continueBtn, "actions.continue");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView1, "mapbuzz_auth.email");
            // Only the inverse listener is passed, which routes every text change into the email
            // field.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Receives null when the view model or its email field is absent.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView4.setVisibility(viewModelProgressBarVisibilityValue);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that clicks are forwarded to. setValue returns null for a null
         * fragment, so this instance is handed out only while it has a fragment to call.
         */
        private com.galvotor.fragments.OnboardingWelcomeFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.OnboardingWelcomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickContinue(arg0); 
        }
    }
}
