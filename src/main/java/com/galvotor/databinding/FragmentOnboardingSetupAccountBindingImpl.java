/*
 * Binds the onboarding account-setup layout to an OnboardingSetupAccountViewModel and a theme
 * settings object. It pushes observable values into ten views and writes two buttons' checked
 * state back into the view model. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, then refreshes only the
 * views whose bits are set. Bits 0x1 to 0x80000 track the twenty observables in registration slots
 * 0 to 19, 0x200000 the theme, 0x400000 the view model, and 0x800000 a full pass that also
 * attaches listeners. Clicks on four buttons return through _internalCallbackOnClick, which
 * forwards them to sendLink or iKnowMyPassword.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class FragmentOnboardingSetupAccountBindingImpl extends FragmentOnboardingSetupAccountBinding implements com.galvotor.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts exist, so mapBindings has nothing to resolve beyond this layout's
     * own views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are found by resource id instead of by a binding tag: the toolbar goes into slot
     * 11 and info_icon into slot 12 of the 13-entry bindings array. That is why neither view has
     * its tag cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map is filled once in the static block and shared read-only by every instance.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.info_icon, 12);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * All four click listeners are built once in the constructor, each with a source id, and the
     * field suffix does not match that id: mCallback6 carries 4, mCallback5 3, mCallback4 2 and
     * mCallback3 1. _internalCallbackOnClick switches on the id, not on the field.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener emailBtnandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when emailBtn's checked state changes, because executeBindings registers it through
        // setListeners on a full pass. It copies the view's new state into
        // viewModel.emailBtnCheckedState. That set fires slot 10, marks bit 0x400, and the next
        // pass writes the same value back to the button. If the view model or its observable is
        // null, the user's change is simply not recorded.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailBtnCheckedState.get()
            //         is viewModel.emailBtnCheckedState.set((boolean) callbackArg_0)
            boolean callbackArg_0 = emailBtn.isChecked();
            // localize variables for thread safety
            // viewModel
            com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
            // viewModel.emailBtnCheckedState != null
            boolean viewModelEmailBtnCheckedStateJavaLangObjectNull = false;
            // viewModel.emailBtnCheckedState
            android.databinding.ObservableBoolean viewModelEmailBtnCheckedState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The view model is read once into a local, so a concurrent setViewModel cannot swap
            // it between the null check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The getter may return null, so the observable itself is checked before use.
                viewModelEmailBtnCheckedState = viewModel.getEmailBtnCheckedState();

                viewModelEmailBtnCheckedStateJavaLangObjectNull = (viewModelEmailBtnCheckedState) != (null);
                if (viewModelEmailBtnCheckedStateJavaLangObjectNull) {




                    // Storing into the ObservableBoolean notifies its observers, which includes
                    // this binding through registration slot 10.
                    viewModelEmailBtnCheckedState.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener smsBtnandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Mirror of the email listener for smsBtn. It writes into viewModel.smsBtnCheckedState,
        // which is watched in slot 11 with dirty bit 0x800. A null view model or observable drops
        // the change.
        @Override
        public void onChange() {
            // Inverse of viewModel.smsBtnCheckedState.get()
            //         is viewModel.smsBtnCheckedState.set((boolean) callbackArg_0)
            boolean callbackArg_0 = smsBtn.isChecked();
            // localize variables for thread safety
            // viewModel.smsBtnCheckedState != null
            boolean viewModelSmsBtnCheckedStateJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
            // viewModel.smsBtnCheckedState
            android.databinding.ObservableBoolean viewModelSmsBtnCheckedState = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Same single read of mViewModel as in the email listener, so the check and the use
            // see the same object.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The observable may be absent even when the view model is present.
                viewModelSmsBtnCheckedState = viewModel.getSmsBtnCheckedState();

                viewModelSmsBtnCheckedStateJavaLangObjectNull = (viewModelSmsBtnCheckedState) != (null);
                if (viewModelSmsBtnCheckedStateJavaLangObjectNull) {




                    // This write echoes back into the binding as bit 0x800, and the next pass
                    // re-applies the checked value.
                    viewModelSmsBtnCheckedState.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 13-entry array, indices 0 to 12. It uses the views'
     * binding tags and, for indices 11 and 12, the id map from the static block.
     */
    public FragmentOnboardingSetupAccountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor so the mapped array can be handed to the base class
        // before any field is touched.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The array positions are fixed by the layout. Changing the layout's tags without updating
     * these indices would cast the wrong view or hit a null entry.
     */
    private FragmentOnboardingSetupAccountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of observable registration slots, matching the cases 0 to 19 in
        // onFieldChange and the updateRegistration calls in executeBindings. The views follow in
        // the order the base class constructor declares them.
        super(bindingComponent, root, 20
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag each view carried so mapBindings could find it, leaving the tag free for
        // the app's own use.
        this.bottomButtonsLayout.setTag(null);
        this.emailBtn.setTag(null);
        this.iKnowMyPasswordBtn.setTag(null);
        this.iKnowMyPasswordLargeBtn.setTag(null);
        // The root CoordinatorLayout sits at index 0. No binding expression writes to it; it is
        // held here only so its tag can be cleared.
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resendLinkBtn.setTag(null);
        this.sendLinkBtn.setTag(null);
        this.smsBtn.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.verifyWith.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.galvotor.generated.callback.OnClickListener(this, 4);
        // Source ids 1 to 4 are what _internalCallbackOnClick later receives as sourceId.
        mCallback5 = new com.galvotor.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.galvotor.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.galvotor.generated.callback.OnClickListener(this, 1);
        // Marks the full-pass bit, so the first executeBindings sets every view and attaches the
        // click and checked-change listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is harmless. Every mask tested in
                // executeBindings includes 0x800000, so this single bit already selects every
                // refresh block.
                mDirtyFlags = 0x800000L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations made
        // together collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a full invalidation or a single observable change,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each known BR id is matched to its typed setter. A value of the wrong type fails
            // with a ClassCastException at the cast.
            if (com.galvotor.BR.fragment == variableId) {
                setFragment((com.galvotor.fragments.OnboardingSetupAccountFragment) variable);
            }
            else if (com.galvotor.BR.themeSettings == variableId) {
                setThemeSettings((com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO) variable);
            }
            else if (com.galvotor.BR.viewModel == variableId) {
                setViewModel((com.galvotor.viewmodels.OnboardingSetupAccountViewModel) variable);
            }
            else {
                // Unknown ids leave every field untouched, and false tells the caller this binding
                // has no such variable.
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.OnboardingSetupAccountFragment Fragment) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
        // alone causes no view refresh.
        this.mFragment = Fragment;
    }
    @Override
    public void setThemeSettings(@Nullable com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO ThemeSettings) {
        this.mThemeSettings = ThemeSettings;
        synchronized(this) {
            // Bit 0x200000 matters only to the 0xa00000 tests. For example, with dirtyFlags =
            // 0x200000, 0x200000 & 0xa00000 is nonzero, so the primary color is re-read and
            // applied to three buttons. But 0x200000 & 0xcfffff is zero, so no view model value is
            // read.
            mDirtyFlags |= 0x200000L;
        }
        // Lets anything observing this binding's own themeSettings property know it changed,
        // separately from the view refresh.
        notifyPropertyChanged(com.galvotor.BR.themeSettings);
        // The dirty bit is set before the rebind request, so the scheduled pass is sure to see it.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.OnboardingSetupAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400000 is part of every 0xc0xxxx mask, so a new view model re-reads all twenty
            // observables. It also re-points each registration slot to the new model's fields.
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change. localFieldId is the slot given to
        // updateRegistration, and the casts rely on each slot always holding the same observable
        // type. Returning true means a dirty bit was set and a rebind should follow.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyWith((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIKnowMyPasswordBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIKnowMyPasswordLargeBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelResendLinkBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSmsBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelBottomButtonsLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelSmsBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSendLinkBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIKnowMyPasswordLargeBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelEmailBtnCheckedState((android.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelSmsBtnCheckedState((android.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelEmailBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelSendLinkBtnTextColor((android.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelIKnowMyPasswordBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelTitleVisibility((android.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeViewModelEmailBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelSendLinkBtnEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelResendLinkBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Slots outside 0 to 19 are not watched by this binding and cause no rebind.
        return false;
    }
    /**
     * Slot 0, viewModel.verifyWith, owns bit 0x1, which selects the 0xc00001 blocks that re-read
     * the value and set the verifyWith text.
     */
    private boolean onChangeViewModelVerifyWith(android.databinding.ObservableField<java.lang.String> ViewModelVerifyWith, int fieldId) {
        // These observables report value changes under BR._all, so only that id marks the field
        // dirty.
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 owns bit 0x2, tested by the 0xc00002 blocks for iKnowMyPasswordBtn visibility.
     */
    private boolean onChangeViewModelIKnowMyPasswordBtnVisibility(android.databinding.ObservableInt ViewModelIKnowMyPasswordBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 owns bit 0x4, which drives the title text.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 owns bit 0x8, which drives iKnowMyPasswordLargeBtn's label.
     */
    private boolean onChangeViewModelIKnowMyPasswordLargeBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelIKnowMyPasswordLargeBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 owns bit 0x10, which drives resendLinkBtn's label.
     */
    private boolean onChangeViewModelResendLinkBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelResendLinkBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 owns bit 0x20, which drives smsBtn's visibility.
     */
    private boolean onChangeViewModelSmsBtnVisibility(android.databinding.ObservableInt ViewModelSmsBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 owns bit 0x40, which drives bottomButtonsLayout's visibility.
     */
    private boolean onChangeViewModelBottomButtonsLayoutVisibility(android.databinding.ObservableInt ViewModelBottomButtonsLayoutVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 owns bit 0x80, which drives smsBtn's label.
     */
    private boolean onChangeViewModelSmsBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelSmsBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 owns bit 0x100, which drives sendLinkBtn's label.
     */
    private boolean onChangeViewModelSendLinkBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelSendLinkBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 owns bit 0x200, which drives iKnowMyPasswordLargeBtn's visibility.
     */
    private boolean onChangeViewModelIKnowMyPasswordLargeBtnVisibility(android.databinding.ObservableInt ViewModelIKnowMyPasswordLargeBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 owns bit 0x400, which drives emailBtn's checked state. It is also hit when the email
     * inverse listener writes back.
     */
    private boolean onChangeViewModelEmailBtnCheckedState(android.databinding.ObservableBoolean ViewModelEmailBtnCheckedState, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 owns bit 0x800, which drives smsBtn's checked state and is hit by the sms inverse
     * listener.
     */
    private boolean onChangeViewModelSmsBtnCheckedState(android.databinding.ObservableBoolean ViewModelSmsBtnCheckedState, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 owns bit 0x1000, which drives emailBtn's visibility.
     */
    private boolean onChangeViewModelEmailBtnVisibility(android.databinding.ObservableInt ViewModelEmailBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 owns bit 0x2000, which drives sendLinkBtn's text color.
     */
    private boolean onChangeViewModelSendLinkBtnTextColor(android.databinding.ObservableInt ViewModelSendLinkBtnTextColor, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 owns bit 0x4000, which drives iKnowMyPasswordBtn's label.
     */
    private boolean onChangeViewModelIKnowMyPasswordBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelIKnowMyPasswordBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 owns bit 0x8000, which drives the title's visibility.
     */
    private boolean onChangeViewModelTitleVisibility(android.databinding.ObservableInt ViewModelTitleVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 owns bit 0x10000, which drives emailBtn's label.
     */
    private boolean onChangeViewModelEmailBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelEmailBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 owns bit 0x20000, which drives whether sendLinkBtn is enabled.
     */
    private boolean onChangeViewModelSendLinkBtnEnabled(android.databinding.ObservableBoolean ViewModelSendLinkBtnEnabled, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 owns bit 0x40000, which drives resendLinkBtn's visibility.
     */
    private boolean onChangeViewModelResendLinkBtnVisibility(android.databinding.ObservableInt ViewModelResendLinkBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 owns bit 0x80000, the highest observable bit, which drives the subtitle text.
     */
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in two phases: first read every needed value under the current flags, then write
        // only the views whose bits are set.
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change arriving while this pass runs sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or an observable is null.
        // Texts become null, checked becomes false, and visibility becomes 0, which is
        // View.VISIBLE.
        java.lang.String viewModelVerifyWithGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelEmailBtnLabelGet = null;
        java.lang.String viewModelResendLinkBtnLabelGet = null;
        boolean emailBtnCheckedStateValue = false;
        android.databinding.ObservableBoolean viewModelSmsBtnCheckedState = null;
        java.lang.String viewModelIKnowMyPasswordLargeBtnLabelGet = null;
        java.lang.String viewModelSubtitleGet = null;
        android.databinding.ObservableBoolean viewModelSendLinkBtnEnabled = null;
        java.lang.String themeSettingsBodyPrimaryColor = null;
        int viewModelResendLinkBtnVisibilityValue = 0;
        int viewModelIKnowMyPasswordBtnVisibilityValue = 0;
        int viewModelSendLinkBtnTextColorValue = 0;
        int viewModelEmailBtnVisibilityValue = 0;
        // The theme is read once, so the whole pass uses one consistent object even if the setter
        // runs meanwhile.
        com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO themeSettings = mThemeSettings;
        int viewModelIKnowMyPasswordLargeBtnVisibilityValue = 0;
        java.lang.String viewModelIKnowMyPasswordBtnLabelGet = null;
        java.lang.String viewModelSmsBtnLabelGet = null;
        android.databinding.ObservableInt viewModelEmailBtnVisibility = null;
        android.databinding.ObservableBoolean viewModelEmailBtnCheckedState = null;
        java.lang.String viewModelSendLinkBtnLabelGet = null;
        int viewModelBottomButtonsLayoutVisibilityValue = 0;
        int viewModelSmsBtnVisibilityValue = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSmsBtnLabel = null;
        int viewModelTitleVisibilityValue = 0;
        boolean viewModelSmsBtnCheckedStateValue = false;
        boolean viewModelSendLinkBtnEnabledValue = false;
        android.databinding.ObservableField<java.lang.String> viewModelVerifyWith = null;
        android.databinding.ObservableInt viewModelIKnowMyPasswordBtnVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelIKnowMyPasswordLargeBtnLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelResendLinkBtnLabel = null;
        android.databinding.ObservableInt viewModelSmsBtnVisibility = null;
        android.databinding.ObservableInt viewModelBottomButtonsLayoutVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelSendLinkBtnLabel = null;
        android.databinding.ObservableInt viewModelIKnowMyPasswordLargeBtnVisibility = null;
        android.databinding.ObservableInt viewModelSendLinkBtnTextColor = null;
        android.databinding.ObservableField<java.lang.String> viewModelIKnowMyPasswordBtnLabel = null;
        android.databinding.ObservableInt viewModelTitleVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmailBtnLabel = null;
        android.databinding.ObservableInt viewModelResendLinkBtnVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        // Likewise the view model is captured once for every read below.
        com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;

        // Runs on a theme change (0x200000) or a full pass (0x800000).
        if ((dirtyFlags & 0xa00000L) != 0) {
            // read themeSettings.body
            com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO.BodyDTO themeSettingsBody = null;
            // A null theme, or a theme whose body is null, leaves the color null. That null is
            // still passed on to the three text-color calls.
            if (themeSettings != null) {
                // read themeSettings.body.primaryColor
                themeSettingsBody = themeSettings.body;
                themeSettingsBodyPrimaryColor = themeSettingsBody != null ? themeSettingsBody.primaryColor : null;
            }
        }
        // 0xcfffff covers the full-pass bit, the view model bit and all twenty observable bits. A
        // theme-only change skips every view model read.
        if ((dirtyFlags & 0xcfffffL) != 0) {


            // Each block below follows the same pattern for one slot. For example, after
            // verifyWith alone changes, dirtyFlags = 0x1 and 0x1 & 0xc00001 is nonzero, so only
            // this block re-reads and only the verifyWith text is reset.
            if ((dirtyFlags & 0xc00001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyWith
                        viewModelVerifyWith = viewModel.getVerifyWith();
                    }
                    // Re-points slot 0 at the current observable, or at none when the view model
                    // is null, so later changes on that field reach onFieldChange. This must
                    // happen on a new view model, or the binding would keep watching the old
                    // model's field.
                    updateRegistration(0, viewModelVerifyWith);


                    // A null observable leaves the text at its null default.
                    if (viewModelVerifyWith != null) {
                        // read viewModel.verifyWith.get()
                        viewModelVerifyWithGet = viewModelVerifyWith.get();
                    }
            }
            if ((dirtyFlags & 0xc00002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iKnowMyPasswordBtnVisibility
                        viewModelIKnowMyPasswordBtnVisibility = viewModel.getIKnowMyPasswordBtnVisibility();
                    }
                    // Slot 1 registration. A missing observable leaves visibility at 0.
                    updateRegistration(1, viewModelIKnowMyPasswordBtnVisibility);


                    if (viewModelIKnowMyPasswordBtnVisibility != null) {
                        // read viewModel.iKnowMyPasswordBtnVisibility.get()
                        viewModelIKnowMyPasswordBtnVisibilityValue = viewModelIKnowMyPasswordBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc00004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Slot 2 tracks the title text.
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc00008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iKnowMyPasswordLargeBtnLabel
                        viewModelIKnowMyPasswordLargeBtnLabel = viewModel.getIKnowMyPasswordLargeBtnLabel();
                    }
                    // Slot 3 tracks the large button's label.
                    updateRegistration(3, viewModelIKnowMyPasswordLargeBtnLabel);


                    if (viewModelIKnowMyPasswordLargeBtnLabel != null) {
                        // read viewModel.iKnowMyPasswordLargeBtnLabel.get()
                        viewModelIKnowMyPasswordLargeBtnLabelGet = viewModelIKnowMyPasswordLargeBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0xc00010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendLinkBtnLabel
                        viewModelResendLinkBtnLabel = viewModel.getResendLinkBtnLabel();
                    }
                    // Slot 4 tracks the resend button's label.
                    updateRegistration(4, viewModelResendLinkBtnLabel);


                    if (viewModelResendLinkBtnLabel != null) {
                        // read viewModel.resendLinkBtnLabel.get()
                        viewModelResendLinkBtnLabelGet = viewModelResendLinkBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0xc00020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsBtnVisibility
                        viewModelSmsBtnVisibility = viewModel.getSmsBtnVisibility();
                    }
                    // Slot 5 tracks smsBtn's visibility.
                    updateRegistration(5, viewModelSmsBtnVisibility);


                    if (viewModelSmsBtnVisibility != null) {
                        // read viewModel.smsBtnVisibility.get()
                        viewModelSmsBtnVisibilityValue = viewModelSmsBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc00040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomButtonsLayoutVisibility
                        viewModelBottomButtonsLayoutVisibility = viewModel.getBottomButtonsLayoutVisibility();
                    }
                    // Slot 6 tracks the bottom layout's visibility.
                    updateRegistration(6, viewModelBottomButtonsLayoutVisibility);


                    if (viewModelBottomButtonsLayoutVisibility != null) {
                        // read viewModel.bottomButtonsLayoutVisibility.get()
                        viewModelBottomButtonsLayoutVisibilityValue = viewModelBottomButtonsLayoutVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc00080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsBtnLabel
                        viewModelSmsBtnLabel = viewModel.getSmsBtnLabel();
                    }
                    // Slot 7 tracks smsBtn's label.
                    updateRegistration(7, viewModelSmsBtnLabel);


                    if (viewModelSmsBtnLabel != null) {
                        // read viewModel.smsBtnLabel.get()
                        viewModelSmsBtnLabelGet = viewModelSmsBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0xc00100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendLinkBtnLabel
                        viewModelSendLinkBtnLabel = viewModel.getSendLinkBtnLabel();
                    }
                    // Slot 8 tracks sendLinkBtn's label.
                    updateRegistration(8, viewModelSendLinkBtnLabel);


                    if (viewModelSendLinkBtnLabel != null) {
                        // read viewModel.sendLinkBtnLabel.get()
                        viewModelSendLinkBtnLabelGet = viewModelSendLinkBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0xc00200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iKnowMyPasswordLargeBtnVisibility
                        viewModelIKnowMyPasswordLargeBtnVisibility = viewModel.getIKnowMyPasswordLargeBtnVisibility();
                    }
                    // Slot 9 tracks the large button's visibility.
                    updateRegistration(9, viewModelIKnowMyPasswordLargeBtnVisibility);


                    if (viewModelIKnowMyPasswordLargeBtnVisibility != null) {
                        // read viewModel.iKnowMyPasswordLargeBtnVisibility.get()
                        viewModelIKnowMyPasswordLargeBtnVisibilityValue = viewModelIKnowMyPasswordLargeBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc00400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailBtnCheckedState
                        viewModelEmailBtnCheckedState = viewModel.getEmailBtnCheckedState();
                    }
                    // Slot 10 is the same observable the email inverse listener writes to, so
                    // reading and writing stay in one place.
                    updateRegistration(10, viewModelEmailBtnCheckedState);


                    if (viewModelEmailBtnCheckedState != null) {
                        // read viewModel.emailBtnCheckedState.get()
                        emailBtnCheckedStateValue = viewModelEmailBtnCheckedState.get();
                    }
            }
            if ((dirtyFlags & 0xc00800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsBtnCheckedState
                        viewModelSmsBtnCheckedState = viewModel.getSmsBtnCheckedState();
                    }
                    // Slot 11 pairs with the sms inverse listener in the same way.
                    updateRegistration(11, viewModelSmsBtnCheckedState);


                    if (viewModelSmsBtnCheckedState != null) {
                        // read viewModel.smsBtnCheckedState.get()
                        viewModelSmsBtnCheckedStateValue = viewModelSmsBtnCheckedState.get();
                    }
            }
            if ((dirtyFlags & 0xc01000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailBtnVisibility
                        viewModelEmailBtnVisibility = viewModel.getEmailBtnVisibility();
                    }
                    // Slot 12 tracks emailBtn's visibility.
                    updateRegistration(12, viewModelEmailBtnVisibility);


                    if (viewModelEmailBtnVisibility != null) {
                        // read viewModel.emailBtnVisibility.get()
                        viewModelEmailBtnVisibilityValue = viewModelEmailBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc02000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendLinkBtnTextColor
                        viewModelSendLinkBtnTextColor = viewModel.getSendLinkBtnTextColor();
                    }
                    // Slot 13 holds a color int. A null observable leaves 0, which is a fully
                    // transparent color when passed to setTextColor.
                    updateRegistration(13, viewModelSendLinkBtnTextColor);


                    if (viewModelSendLinkBtnTextColor != null) {
                        // read viewModel.sendLinkBtnTextColor.get()
                        viewModelSendLinkBtnTextColorValue = viewModelSendLinkBtnTextColor.get();
                    }
            }
            if ((dirtyFlags & 0xc04000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iKnowMyPasswordBtnLabel
                        viewModelIKnowMyPasswordBtnLabel = viewModel.getIKnowMyPasswordBtnLabel();
                    }
                    // Slot 14 tracks the small button's label.
                    updateRegistration(14, viewModelIKnowMyPasswordBtnLabel);


                    if (viewModelIKnowMyPasswordBtnLabel != null) {
                        // read viewModel.iKnowMyPasswordBtnLabel.get()
                        viewModelIKnowMyPasswordBtnLabelGet = viewModelIKnowMyPasswordBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0xc08000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVisibility
                        viewModelTitleVisibility = viewModel.getTitleVisibility();
                    }
                    // Slot 15 tracks the title's visibility.
                    updateRegistration(15, viewModelTitleVisibility);


                    if (viewModelTitleVisibility != null) {
                        // read viewModel.titleVisibility.get()
                        viewModelTitleVisibilityValue = viewModelTitleVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc10000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailBtnLabel
                        viewModelEmailBtnLabel = viewModel.getEmailBtnLabel();
                    }
                    // Slot 16 tracks emailBtn's label.
                    updateRegistration(16, viewModelEmailBtnLabel);


                    if (viewModelEmailBtnLabel != null) {
                        // read viewModel.emailBtnLabel.get()
                        viewModelEmailBtnLabelGet = viewModelEmailBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0xc20000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendLinkBtnEnabled
                        viewModelSendLinkBtnEnabled = viewModel.getSendLinkBtnEnabled();
                    }
                    // Slot 17: a null observable leaves false, so sendLinkBtn is disabled by
                    // default.
                    updateRegistration(17, viewModelSendLinkBtnEnabled);


                    if (viewModelSendLinkBtnEnabled != null) {
                        // read viewModel.sendLinkBtnEnabled.get()
                        viewModelSendLinkBtnEnabledValue = viewModelSendLinkBtnEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xc40000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendLinkBtnVisibility
                        viewModelResendLinkBtnVisibility = viewModel.getResendLinkBtnVisibility();
                    }
                    // Slot 18 tracks the resend button's visibility.
                    updateRegistration(18, viewModelResendLinkBtnVisibility);


                    if (viewModelResendLinkBtnVisibility != null) {
                        // read viewModel.resendLinkBtnVisibility.get()
                        viewModelResendLinkBtnVisibilityValue = viewModelResendLinkBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc80000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    // Slot 19 tracks the subtitle, the last registration slot.
                    updateRegistration(19, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00040L) != 0) {
            // Each write below reuses the mask of the read block that produced its value, so a
            // view is only touched when its source was re-read.
            this.bottomButtonsLayout.setVisibility(viewModelBottomButtonsLayoutVisibilityValue);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            this.emailBtn.setVisibility(viewModelEmailBtnVisibilityValue);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailBtn, viewModelEmailBtnLabelGet);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            // The binding adapter sets the checked state. That state change is also what fires the
            // inverse listener, which then writes the same value back.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emailBtn, emailBtnCheckedStateValue);
        }
        // Only a full pass attaches listeners. Setting a new view model or theme never re-attaches
        // them, but the listeners read mViewModel at click or toggle time, so they follow the
        // current model.
        if ((dirtyFlags & 0x800000L) != 0) {
            // A null plain listener is passed, so only the inverse listener reacts to toggles.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.emailBtn, (android.widget.CompoundButton.OnCheckedChangeListener)null, emailBtnandroidCheckedAttrChanged);
            // Mapping of buttons to source ids: iKnowMyPasswordBtn gets 4, iKnowMyPasswordLargeBtn
            // 2, resendLinkBtn 3 and sendLinkBtn 1.
            this.iKnowMyPasswordBtn.setOnClickListener(mCallback6);
            this.iKnowMyPasswordLargeBtn.setOnClickListener(mCallback4);
            this.resendLinkBtn.setOnClickListener(mCallback5);
            this.sendLinkBtn.setOnClickListener(mCallback3);
            // Hooks smsBtn's toggles to the sms inverse listener, which feeds slot 11.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smsBtn, (android.widget.CompoundButton.OnCheckedChangeListener)null, smsBtnandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            this.iKnowMyPasswordBtn.setVisibility(viewModelIKnowMyPasswordBtnVisibilityValue);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.iKnowMyPasswordBtn, viewModelIKnowMyPasswordBtnLabelGet);
        }
        if ((dirtyFlags & 0xa00000L) != 0) {
            // All three link-style buttons share the theme's body primary color. The value is a
            // String and may be null.
            com.galvotor.ui.BindingAdaptersKt.setTextColor(this.iKnowMyPasswordBtn, themeSettingsBodyPrimaryColor);
            com.galvotor.ui.BindingAdaptersKt.setTextColor(this.iKnowMyPasswordLargeBtn, themeSettingsBodyPrimaryColor);
            com.galvotor.ui.BindingAdaptersKt.setTextColor(this.resendLinkBtn, themeSettingsBodyPrimaryColor);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.iKnowMyPasswordLargeBtn, viewModelIKnowMyPasswordLargeBtnLabelGet);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            this.iKnowMyPasswordLargeBtn.setVisibility(viewModelIKnowMyPasswordLargeBtnVisibilityValue);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            this.resendLinkBtn.setVisibility(viewModelResendLinkBtnVisibilityValue);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.resendLinkBtn, viewModelResendLinkBtnLabelGet);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendLinkBtn, viewModelSendLinkBtnLabelGet);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {
            // Enablement follows the view model's boolean and stays disabled while it is absent.
            this.sendLinkBtn.setEnabled(viewModelSendLinkBtnEnabledValue);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {
            // The observable holds a resolved color int, unlike the theme color string above.
            this.sendLinkBtn.setTextColor(viewModelSendLinkBtnTextColorValue);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            this.smsBtn.setVisibility(viewModelSmsBtnVisibilityValue);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.smsBtn, viewModelSmsBtnLabelGet);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {
            // Like the email button, this write also triggers the sms inverse listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smsBtn, viewModelSmsBtnCheckedStateValue);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {
            this.title.setVisibility(viewModelTitleVisibilityValue);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {
            // The last write of the pass. No value is cached between passes, so each write depends
            // only on this pass's snapshot.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifyWith, viewModelVerifyWithGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;



        // sourceId comes from the constructor's OnClickListener objects. Ids 1 and 3 call
        // sendLink, ids 2 and 4 call iKnowMyPassword, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 1 is sendLinkBtn. With no view model set, the click is silently
                    // ignored.
                    viewModel.sendLink();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 2 is iKnowMyPasswordLargeBtn and shares its action with source 4.
                    viewModel.iKnowMyPassword();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 3 is resendLinkBtn, which triggers the same sendLink call as
                    // sendLinkBtn.
                    viewModel.sendLink();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 4 is iKnowMyPasswordBtn, the smaller counterpart of source 2.
                    viewModel.iKnowMyPassword();
                }
                break;
            }
        }
    }
}
