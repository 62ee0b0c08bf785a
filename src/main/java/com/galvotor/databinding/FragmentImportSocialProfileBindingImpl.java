/*
 * Binds the import-social-profile screen's six views to a fragment, a theme object and a view
 * model, using a bit mask of dirty flags to decide which views to refresh. The setters and the
 * observable-field callbacks set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * snapshots and clears the mask, reads only the values behind set bits, and writes them into the
 * views. The view model's five observable fields are registered under local ids 0–4, which
 * onFieldChange maps back to flag bits 0–4. The fragment supplies the click handlers and the skip
 * button's label and visibility, and the theme supplies the import button's tint.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class FragmentImportSocialProfileBindingImpl extends FragmentImportSocialProfileBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two toolbars are located by id, at array slots 6 and 7; slots 0–5 hold the
        // bound views assigned in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.bottom_toolbar, 7);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    /**
     * Listener objects are cached across rebinds so a new fragment only retargets them through
     * setValue instead of allocating new ones.
     */
    private OnClickListenerImpl mFragmentOnClickSkipAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnClickImportAndroidViewViewOnClickListener;

    public FragmentImportSocialProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 views, indexes 0–7, matching the slots read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentImportSocialProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable ids, 0–4, that executeBindings registers via
        // updateRegistration; the toolbars go to the superclass in slot order 7 then 6.
        super(bindingComponent, root, 5
            , (android.support.v7.widget.Toolbar) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets flag 8 so the first binding pass refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because every mask tested in executeBindings
                // contains 0x100, so this single bit forces all branches.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is still set; executeBindings clears the mask at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id; an unknown id leaves the binding untouched and returns
        // false.
        if (com.galvotor.BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.ImportSocialProfileFragment) variable);
        }
        else if (com.galvotor.BR.theme == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (com.galvotor.BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.ImportSocialProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.ImportSocialProfileFragment Fragment) {
        // The field is stored before bit 5 (0x20) is raised, so the pass triggered below sees the
        // new fragment and re-reads its listeners and skip-button label and visibility.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.galvotor.BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        // Bit 6 (0x40) drives only the accent tint of the import button.
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.galvotor.BR.theme);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.ImportSocialProfileViewModel ViewModel) {
        // Bit 7 (0x80) is inside every view-model mask (0x181, 0x182, 0x184, 0x188, 0x190), so a
        // new view model re-reads and re-registers all five observable fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; ids 0–4 map to flag bits 0x1–0x10,
        // and any other id is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelImportBtnLabel((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelImportBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<String> ViewModelConferenceIconUrl, int fieldId) {
        // Only a whole-object change notification (BR._all) marks the icon URL dirty; other field
        // ids return false and cause no rebind.
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImportBtnLabel(android.databinding.ObservableField<String> ViewModelImportBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImportBtnVisibility(android.databinding.ObservableInt ViewModelImportBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLabel(android.databinding.ObservableField<String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change arriving during this pass sets
        // a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Working on local copies keeps one consistent set of inputs for the whole pass even if a
        // setter runs meanwhile.
        com.galvotor.fragments.ImportSocialProfileFragment fragment = mFragment;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        com.galvotor.viewmodels.ImportSocialProfileViewModel viewModel = mViewModel;
        // These defaults apply when a source is null: strings stay null and ints stay 0, which is
        // View.VISIBLE, so with no view model the import button and progress bar end up visible.
        int viewModelProgressBarVisibilityJavaLangObjectNull = 0;
        java.lang.String viewModelConferenceIconUrlGet = null;
        java.lang.String viewModelImportBtnLabelJavaLangObjectNullViewModelImportBtnLabel = null;
        android.databinding.ObservableField<String> viewModelConferenceIconUrl = null;
        int fragmentSkipBtnVisibility = 0;
        android.databinding.ObservableField<String> viewModelTitleLabel = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        OnClickListenerImpl fragmentOnClickSkipAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<String> viewModelImportBtnLabel = null;
        int themeAccentColor = 0;
        java.lang.String viewModelTitleLabelJavaLangObjectNullViewModelTitleLabel = null;
        OnClickListenerImpl1 fragmentOnClickImportAndroidViewViewOnClickListener = null;
        int viewModelImportBtnVisibilityJavaLangObjectNull = 0;
        java.lang.String fragmentSkipBtnLabel = null;
        android.databinding.ObservableInt viewModelImportBtnVisibility = null;

        // 0x120 is the fragment bit (0x20) or full invalidation (0x100); with a null fragment both
        // listeners stay null, so the clicks are detached.
        if ((dirtyFlags & 0x120L) != 0) {



                // setValue returns null for a null fragment, which is why the listener stays
                // detached instead of calling into nothing.
                if (fragment != null) {
                    // read fragment::onClickSkip
                    fragmentOnClickSkipAndroidViewViewOnClickListener = (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment));
                }
                if (fragment != null) {
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                }
                if (fragment != null) {
                    // read fragment::onClickImport
                    fragmentOnClickImportAndroidViewViewOnClickListener = (((mFragmentOnClickImportAndroidViewViewOnClickListener == null) ? (mFragmentOnClickImportAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickImportAndroidViewViewOnClickListener).setValue(fragment));
                }
                if (fragment != null) {
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
                }
        }
        // 0x140 is the theme bit or full invalidation; a null theme yields color 0.
        if (((dirtyFlags & 0x140L) != 0)) {



                if (theme != null) {
                    // read theme.getAccentColor()
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // 0x19f covers flags 0–4, the view-model bit 7 and bit 8, so any view-model-related change
        // enters this block.
        if (((dirtyFlags & 0x19fL) != 0)) {
            // For example, a change in the icon URL alone sets 0x1, which passes this test (0x181)
            // but none of the four tests below.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.conferenceIconUrl
                    viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                }
                // Registers the current field under local id 0, replacing the previous
                // registration, so a later change on it returns through onFieldChange case 0.
                updateRegistration(0, viewModelConferenceIconUrl);


                if (viewModelConferenceIconUrl != null) {
                    // read viewModel.conferenceIconUrl.get()
                    viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.importBtnLabel
                    viewModelImportBtnLabel = viewModel.getImportBtnLabel();
                }
                // Local id 1 maps to flag 0x2 in onFieldChange.
                updateRegistration(1, viewModelImportBtnLabel);


                if (viewModelImportBtnLabel != null) {
                    // read viewModel.importBtnLabel.get()
                    viewModelImportBtnLabelJavaLangObjectNullViewModelImportBtnLabel = viewModelImportBtnLabel.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressBarVisibility
                    viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                }
                // Local id 2 maps to flag 0x4.
                updateRegistration(2, viewModelProgressBarVisibility);


                if (viewModelProgressBarVisibility != null) {
                    // read viewModel.progressBarVisibility.get()
                    viewModelProgressBarVisibilityJavaLangObjectNull = viewModelProgressBarVisibility.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.importBtnVisibility
                    viewModelImportBtnVisibility = viewModel.getImportBtnVisibility();
                }
                // Local id 3 maps to flag 0x8.
                updateRegistration(3, viewModelImportBtnVisibility);


                if (viewModelImportBtnVisibility != null) {
                    // read viewModel.importBtnVisibility.get()
                    viewModelImportBtnVisibilityJavaLangObjectNull = viewModelImportBtnVisibility.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleLabel
                    viewModelTitleLabel = viewModel.getTitleLabel();
                }
                // Local id 4 maps to flag 0x10.
                updateRegistration(4, viewModelTitleLabel);


                if (viewModelTitleLabel != null) {
                    // read viewModel.titleLabel.get()
                    viewModelTitleLabelJavaLangObjectNullViewModelTitleLabel = viewModelTitleLabel.get();
                }
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The URL may be null here; the default conference logo drawable is passed alongside
            // it to loadImage.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleLabelJavaLangObjectNullViewModelTitleLabel);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // background tint needs API 21
            if (getBuildSdkInt() >= 21) {

                this.mboundView3.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // mboundView3 is the import button; its visibility comes from the view model while its
            // tint comes from the theme.
            this.mboundView3.setVisibility(viewModelImportBtnVisibilityJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Both buttons' listeners and the skip button's visibility and text all depend on the
            // fragment, so they are refreshed together under the same mask.
            this.mboundView3.setOnClickListener(fragmentOnClickImportAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
            this.mboundView5.setVisibility(fragmentSkipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelImportBtnLabelJavaLangObjectNullViewModelImportBtnLabel);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // mboundView4 is the progress bar.
            this.mboundView4.setVisibility(viewModelProgressBarVisibilityJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.ImportSocialProfileFragment value;
        /**
         * Returning null for a null fragment lets setOnClickListener receive null and remove the
         * listener, since onClick would otherwise dereference a null value.
         */
        public OnClickListenerImpl setValue(com.galvotor.fragments.ImportSocialProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment's skip handler with the clicked view.
            this.value.onClickSkip(arg0); 
        }
    }
    /**
     * Same pattern as the skip listener, but forwards to the fragment's import handler.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.ImportSocialProfileFragment value;
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.ImportSocialProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickImport(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.conferenceIconUrl
        flag 1 (0x2L): viewModel.importBtnLabel
        flag 2 (0x4L): viewModel.progressBarVisibility
        flag 3 (0x8L): viewModel.importBtnVisibility
        flag 4 (0x10L): viewModel.titleLabel
        flag 5 (0x20L): fragment
        flag 6 (0x40L): theme
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
