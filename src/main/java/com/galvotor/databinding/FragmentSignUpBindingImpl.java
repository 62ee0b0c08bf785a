/*
 * Binds the sign-up layout to a SignUpViewModel and a SignUpFragment. It caches the layout's views
 * and watches seven observables of the view model, copying their values into text, visibility and
 * enabled state. Text typed into four edit texts is written back into the matching view model
 * fields. Setters, observable callbacks and invalidateAll only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes a snapshot of the bits, clears them and refreshes only the
 * views whose bits were set. Clicks on the submit button reach the fragment through a reused
 * OnClickListenerImpl.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galvotor.R;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding  {

    /**
     * Always null because the layout includes no other binding layouts, so mapBindings only
     * resolves plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no binding expression, so mapBindings finds it by id and puts
        // it at slot 12 of the bindings array; views 0 to 11 are located through their binding
        // tags instead.
        sViewsWithIds.put(R.id.toolbar, 12);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * Label wrapper of the first-name field; only receives a translation key during a full rebind.
     */
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView1;
    /**
     * Progress indicator whose visibility follows viewModel.progressBarVisibility (flag 0x2).
     */
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    /**
     * First-name edit text, bound both ways to viewModel.firstNameInput: writes come from flag
     * 0x8, reads go through mboundView2androidTextAttrChanged.
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView3;
    /**
     * Last-name edit text, bound both ways to viewModel.lastNameInput (flag 0x10).
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView4;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView5;
    /**
     * Email edit text; its text follows viewModel.emailInput (flag 0x40) and its enabled state
     * follows viewModel.emailEnabled (flag 0x4).
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView6;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView7;
    /**
     * Password edit text, bound both ways to viewModel.passwordInput (flag 0x1).
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView8;
    /**
     * Hint text that only gets its translation key on a full rebind; no observable drives it.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    private OnClickListenerImpl mFragmentOnClickSubmitAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the first-name text changes and pushes the new text into
        // viewModel.firstNameInput, the reverse direction of the setText call in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewmodel.firstNameInput.get()
            //         is viewmodel.firstNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewmodel
            com.galvotor.viewmodels.SignUpViewModel viewmodel = mViewModel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.firstNameInput
            android.databinding.ObservableField<java.lang.String> viewmodelFirstNameInput = null;
            // viewmodel.firstNameInput != null
            boolean viewmodelFirstNameInputJavaLangObjectNull = false;



            // The view model is read once into a local; if it or its field is null, the typed text
            // is dropped and nothing is kept for later.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelFirstNameInput = viewmodel.getFirstNameInput();

                viewmodelFirstNameInputJavaLangObjectNull = (viewmodelFirstNameInput) != (null);
                if (viewmodelFirstNameInputJavaLangObjectNull) {




                    // set notifies observers, so onFieldChange marks flag 0x8 and a rebind writes
                    // the same text back; TextViewBindingAdapter.setText leaves the view alone
                    // when the text is unchanged, which stops the two directions from feeding each
                    // other.
                    viewmodelFirstNameInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the first-name listener, for mboundView4 and viewModel.lastNameInput.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.lastNameInput.get()
            //         is viewmodel.lastNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewmodel
            com.galvotor.viewmodels.SignUpViewModel viewmodel = mViewModel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.lastNameInput
            android.databinding.ObservableField<java.lang.String> viewmodelLastNameInput = null;
            // viewmodel.lastNameInput != null
            boolean viewmodelLastNameInputJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelLastNameInput = viewmodel.getLastNameInput();

                viewmodelLastNameInputJavaLangObjectNull = (viewmodelLastNameInput) != (null);
                if (viewmodelLastNameInputJavaLangObjectNull) {




                    // Leads to flag 0x10 through onFieldChange and a later setText on mboundView4.
                    viewmodelLastNameInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the email edit text and viewModel.emailInput.
     */
    private android.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.emailInput.get()
            //         is viewmodel.emailInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewmodel
            com.galvotor.viewmodels.SignUpViewModel viewmodel = mViewModel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.emailInput
            android.databinding.ObservableField<java.lang.String> viewmodelEmailInput = null;
            // viewmodel.emailInput != null
            boolean viewmodelEmailInputJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelEmailInput = viewmodel.getEmailInput();

                viewmodelEmailInputJavaLangObjectNull = (viewmodelEmailInput) != (null);
                if (viewmodelEmailInputJavaLangObjectNull) {




                    // Leads to flag 0x40 through onFieldChange.
                    viewmodelEmailInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the password edit text and viewModel.passwordInput.
     */
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.passwordInput.get()
            //         is viewmodel.passwordInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewmodel
            com.galvotor.viewmodels.SignUpViewModel viewmodel = mViewModel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.passwordInput
            android.databinding.ObservableField<java.lang.String> viewmodelPasswordInput = null;
            // viewmodel.passwordInput != null
            boolean viewmodelPasswordInputJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelPasswordInput = viewmodel.getPasswordInput();

                viewmodelPasswordInputJavaLangObjectNull = (viewmodelPasswordInput) != (null);
                if (viewmodelPasswordInputJavaLangObjectNull) {




                    // Leads to flag 0x1 through onFieldChange.
                    viewmodelPasswordInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };


    /**
     * mapBindings walks the view tree under root and fills an array of 13 slots, indices 0 to 12,
     * which the private constructor then casts to the expected view types.
     */
    public FragmentSignUpBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, ids 0 to 6; it must match the cases in
        // onFieldChange and the ids passed to updateRegistration. Slot 10 is the submit button and
        // slot 12 the toolbar, both kept in the base class.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[10]
            , (android.support.v7.widget.Toolbar) bindings[12]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the lookup tag once the view is cached in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.design.widget.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.design.widget.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.design.widget.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.design.widget.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.design.widget.TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.submitBtn.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding can find it from
        // the view.
        setRootTag(root);
        // Schedules the first pass; until it runs, no view shows any view model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with flag 9 (0x200). Every mask tested in
                // executeBindings contains 0x200, so the next pass re-reads all observables,
                // re-installs the text watchers and sets all translation keys.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nothing else is checked because the layout has no included child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable id. A value of the wrong type for a known id fails
        // with a ClassCastException from the cast.
        boolean variableSet = true;
        if (com.galvotor.BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.SignUpFragment) variable);
        }
        else if (com.galvotor.BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.SignUpFragment Fragment) {
        // Flag 0x80 only feeds mask 0x280, so a new fragment refreshes just the submit click
        // listener.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.galvotor.BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x100 is part of every view model mask (0x301 to 0x340 and 0x37f), so a new
            // view model re-reads and re-registers all seven observables.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateRegistration calls in executeBindings: 0 password, 1 progress
        // visibility, 2 email enabled, 3 first name, 4 last name, 5 submit visibility, 6 email.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEmailEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFirstNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLastNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubmitBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelEmailInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 6 are ignored and report no change.
        return false;
    }
    private boolean onChangeViewModelPasswordInput(android.databinding.ObservableField<java.lang.String> ViewModelPasswordInput, int fieldId) {
        // Only BR._all, the id sent when the whole value is replaced through set, marks the field
        // dirty; any other id returns false and causes no rebind.
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 later drives mboundView11.setVisibility.
     */
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 later drives mboundView6.setEnabled.
     */
    private boolean onChangeViewModelEmailEnabled(android.databinding.ObservableBoolean ViewModelEmailEnabled, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameInput(android.databinding.ObservableField<java.lang.String> ViewModelFirstNameInput, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameInput(android.databinding.ObservableField<java.lang.String> ViewModelLastNameInput, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 later drives submitBtn.setVisibility.
     */
    private boolean onChangeViewModelSubmitBtnVisibility(android.databinding.ObservableInt ViewModelSubmitBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailInput(android.databinding.ObservableField<java.lang.String> ViewModelEmailInput, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared together under the lock, so a change arriving while this pass
        // runs sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordInputGet = null;
        // Read once so a concurrent setFragment cannot swap the fragment halfway through the pass;
        // mViewModel is handled the same way below.
        com.galvotor.fragments.SignUpFragment fragment = mFragment;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelFirstNameInput = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
        int viewModelProgressBarVisibilityGet = 0;
        int viewModelSubmitBtnVisibilityGet = 0;
        boolean viewModelEmailEnabledGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelLastNameInput = null;
        java.lang.String viewModelFirstNameInputGet = null;
        java.lang.String viewModelEmailInputGet = null;
        java.lang.String viewModelLastNameInputGet = null;
        android.view.View.OnClickListener fragmentOnClickSubmitAndroidViewViewOnClickListener = null;
        com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelSubmitBtnVisibility = null;
        android.databinding.ObservableBoolean viewModelEmailEnabled = null;

        // 0x280 means a new fragment (0x80) or a full rebind (0x200).
        if ((dirtyFlags & 0x280L) != 0) {

                // read fragment
        

            if (((dirtyFlags & 0x280L) != 0) && (fragment != null)) {
                    // read fragment.onClickSubmit(android.view.View)
                if (mFragmentOnClickSubmitAndroidViewViewOnClickListener == null) {
                    // Created once and then reused; later passes only point it at the current
                    // fragment.
                    mFragmentOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The block runs only for a non-null fragment. When the fragment is null the local
                // stays null, and setOnClickListener(null) below removes any earlier handler.
                fragmentOnClickSubmitAndroidViewViewOnClickListener = mFragmentOnClickSubmitAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        // 0x37f joins flags 0 to 6, the view model (0x100) and the full rebind (0x200). If only
        // the fragment changed (dirtyFlags 0x80), 0x80 & 0x37f is 0 and every observable read is
        // skipped.
        if ((dirtyFlags & 0x37fL) != 0) {
                // Each mask pairs one observable's bit with 0x300. For example, 0x301 matches a
                // password change (0x1), a new view model (0x100) or a full rebind (0x200).
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordInput
                            viewModelPasswordInput = viewModel.getPasswordInput();
                        }
                        // Runs even when the observable is null, so the slot stops tracking
                        // whatever the previous view model supplied and a stale field can no
                        // longer trigger rebinds.
                        updateRegistration(0, viewModelPasswordInput);
                        // With no view model or field the value stays null, and setText below
                        // receives null.
                        if (viewModelPasswordInput != null) {
                            // read viewModel.passwordInput.get()
                            viewModelPasswordInputGet = viewModelPasswordInput.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressBarVisibility
                            viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                        }
                        // A null observable leaves the value at 0, which is View.VISIBLE, so
                        // without a view model the progress bar is shown.
                        updateRegistration(1, viewModelProgressBarVisibility);
                        if (viewModelProgressBarVisibility != null) {
                            // read viewModel.progressBarVisibility.get()
                            viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailEnabled
                            viewModelEmailEnabled = viewModel.getEmailEnabled();
                        }
                        // A null observable leaves false, so the email field is disabled until a
                        // view model supplies emailEnabled.
                        updateRegistration(2, viewModelEmailEnabled);
                        if (viewModelEmailEnabled != null) {
                            // read viewModel.emailEnabled.get()
                            viewModelEmailEnabledGet = viewModelEmailEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.firstNameInput
                            viewModelFirstNameInput = viewModel.getFirstNameInput();
                        }
                        updateRegistration(3, viewModelFirstNameInput);
                        if (viewModelFirstNameInput != null) {
                            // read viewModel.firstNameInput.get()
                            viewModelFirstNameInputGet = viewModelFirstNameInput.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lastNameInput
                            viewModelLastNameInput = viewModel.getLastNameInput();
                        }
                        updateRegistration(4, viewModelLastNameInput);
                        if (viewModelLastNameInput != null) {
                            // read viewModel.lastNameInput.get()
                            viewModelLastNameInputGet = viewModelLastNameInput.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.submitBtnVisibility
                            viewModelSubmitBtnVisibility = viewModel.getSubmitBtnVisibility();
                        }
                        // As with the progress bar, a null observable leaves 0 and keeps the
                        // submit button visible.
                        updateRegistration(5, viewModelSubmitBtnVisibility);
                        if (viewModelSubmitBtnVisibility != null) {
                            // read viewModel.submitBtnVisibility.get()
                            viewModelSubmitBtnVisibilityGet = viewModelSubmitBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailInput
                            viewModelEmailInput = viewModel.getEmailInput();
                        }
                        // Example: typing in the email field sets emailInput, onFieldChange(6)
                        // adds 0x40, and in this pass only the 0x340 branch runs among the
                        // observable reads.
                        updateRegistration(6, viewModelEmailInput);
                        if (viewModelEmailInput != null) {
                            // read viewModel.emailInput.get()
                            viewModelEmailInputGet = viewModelEmailInput.get();
                        }
                }
        }
        // Only invalidateAll sets 0x200, so the translation keys and text watchers are applied
        // once per invalidateAll rather than on every value change.
        if ((dirtyFlags & 0x200L) != 0) {

            // Hands the translation key to setI18nValue in BindingAdaptersKt; the label wrappers
            // and the hint view get their text only this way.
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView1, "user.first_name");
            // Installs only the inverse listener, with the three text-change callbacks left null;
            // this is what connects typing to the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView3, "user.last_name");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView5, "mapbuzz_auth.email");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView7, "mapbuzz_auth.password");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView9, "resources.onboarding.password_hint");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.submitBtn, "actions.submit");
        }
        // Each write below reuses the same mask as the read that produced its value, so a view is
        // only touched when that value was re-read in this pass.
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView11.setVisibility(viewModelProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFirstNameInputGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLastNameInputGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Depends only on flag 0x4 (or 0x300), independent of the email text written just
            // after it.
            this.mboundView6.setEnabled(viewModelEmailEnabledGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPasswordInputGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.submitBtn.setVisibility(viewModelSubmitBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Receives null when the fragment is null, which removes the click handler.
            this.submitBtn.setOnClickListener(fragmentOnClickSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Fragment that receives submit clicks; replaced on each binding pass that sees a fragment
         * change.
         */
        private com.galvotor.fragments.SignUpFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.SignUpFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the fragment most recently given to setValue.
            this.value.onClickSubmit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordInput.get()
        flag 1 (0x2L): viewModel.progressBarVisibility.get()
        flag 2 (0x4L): viewModel.emailEnabled.get()
        flag 3 (0x8L): viewModel.firstNameInput.get()
        flag 4 (0x10L): viewModel.lastNameInput.get()
        flag 5 (0x20L): viewModel.submitBtnVisibility.get()
        flag 6 (0x40L): viewModel.emailInput.get()
        flag 7 (0x80L): fragment
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
