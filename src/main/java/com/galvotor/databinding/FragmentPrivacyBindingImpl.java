/*
 * Implements the privacy-screen binding: it resolves the layout's views once, records which inputs
 * changed in the mDirtyFlags bit set, and pushes values into the views in executeBindings. Setters
 * and the observable-change handlers only set bits and request a rebind; executeBindings later
 * takes and clears the bits under the object lock and recomputes just the values whose masks
 * overlap them. The view model supplies the icon URL, progress visibility and the done button's
 * label and visibility, the fragment drives the skip button, and the theme tints the done button.
 * Clicks on the done button go through mCallback2 to _internalCallbackOnClick, which calls done()
 * on whatever view model is current.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

/**
 * Implements the callback Listener interface so the single mCallback2 instance can route clicks
 * back into _internalCallbackOnClick.
 */
public class FragmentPrivacyBindingImpl extends FragmentPrivacyBinding implements com.galvotor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 5 to 8 of the bindings
        // array; slots 0 to 4 hold the views that carry expressions, which is why mapBindings is
        // asked for 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.privacy_webview, 6);
        sViewsWithIds.put(R.id.privacy_webview_progress, 7);
        sViewsWithIds.put(R.id.bottom_toolbar, 8);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // listeners
    private OnClickListenerImpl mFragmentOnClickSkipAndroidViewViewOnClickListener;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentPrivacyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and returns the views indexed by slot, so
        // every view field below is a cast out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding can watch, matching local field ids 0 to
        // 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.support.v7.widget.Toolbar) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.webkit.WebView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[5]
            );
        // The tags used to locate these views are reset to null once each view is held in a field.
        this.button2.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for the same root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.galvotor.generated.callback.OnClickListener(this, 1);
        // Must come after every field is assigned, because the rebind it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits: 0x80 overlaps every mask tested in
                // executeBindings, so one full pass recomputes all values and reattaches the done
                // button's listener. It also overwrites the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, a setter or a change handler, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare so the caller can tell the variable
        // was ignored; a value of the wrong type for a known id fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (com.galvotor.BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.PrivacyFragment) variable);
        }
        else if (com.galvotor.BR.theme == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (com.galvotor.BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.PrivacyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.PrivacyFragment Fragment) {
        // The field is stored outside the lock; the bit is what tells executeBindings to reread
        // it. Example: 0x10 meets only the 0x90 mask, so just the skip button is refreshed.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.galvotor.BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x20 meets only the 0xa0 mask, so a theme change retints button2 and touches
            // nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.galvotor.BR.theme);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.PrivacyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in mask 0xcf and in all four 0xc_ masks, so a new view model rereads all
            // four observables and moves their registrations to the new instance's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 icon URL, 1
        // progress visibility, 2 done visibility, 3 done label; returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
        case 2 :
            return onChangeViewModelDoneBtnVisibility((android.databinding.ObservableInt) object, fieldId);
        case 3 :
            return onChangeViewModelDoneBtnLabel((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<String> ViewModelConferenceIconUrl, int fieldId) {
        // Only a whole-object notification (BR._all) is taken; any other property id is ignored
        // and no rebind follows. Each handler sets exactly the bit whose number equals its slot.
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnVisibility(android.databinding.ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnLabel(android.databinding.ObservableField<String> ViewModelDoneBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied into locals once so the whole pass uses one fragment, theme and
        // view model even if a setter runs meanwhile.
        com.galvotor.fragments.PrivacyFragment fragment = mFragment;
        java.lang.String fragmentSkipBtnLabel = null;
        android.databinding.ObservableInt viewModelDoneBtnVisibility = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        java.lang.String viewModelConferenceIconUrlGet = null;
        java.lang.String viewModelDoneBtnLabelGet = null;
        int themeAccentColor = 0;
        OnClickListenerImpl fragmentOnClickSkipListener = null;
        int fragmentSkipBtnVisibility = 0;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelDoneBtnLabel = null;
        int viewModelProgressBarVisibilityInt = 0;
        com.galvotor.viewmodels.PrivacyViewModel viewModel = mViewModel;
        int viewModelDoneBtnVisibilityInt = 0;

        // Mask 0x90 is the fragment bit plus the full-rebind bit. With a null fragment the locals
        // keep their defaults, so the skip button gets no listener, null text and visibility 0,
        // which is View.VISIBLE.
        if ((dirtyFlags & 0x90L) != 0) {



                if (fragment != null) {
                    // read fragment::onClickSkip
                    fragmentOnClickSkipListener = (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
                }
        }
        // With a null theme themeAccentColor stays 0, and that 0 is what the tint below receives.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (theme != null) {
                    // read theme.accentColor
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // Mask 0xcf combines the four observable bits with the view-model and full-rebind bits, so
        // this block is skipped when only the fragment or theme changed.
        if ((dirtyFlags & 0xcfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.conferenceIconUrl
                        viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                    }
                    // Called even when the field is null so slot 0 follows the current view model;
                    // null releases the previous listener, and a non-null field makes its later
                    // set() calls reach onChangeViewModelConferenceIconUrl.
                    updateRegistration(0, viewModelConferenceIconUrl);


                    if (viewModelConferenceIconUrl != null) {
                        // read viewModel.conferenceIconUrl.get()
                        viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                    }
            }
            // Same pattern for slot 1: with no view model or field the visibility stays 0, so the
            // progress bar ends up visible.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    updateRegistration(1, viewModelProgressBarVisibility);


                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.get()
                        viewModelProgressBarVisibilityInt = viewModelProgressBarVisibility.get();
                    }
            }
            // Slot 2 feeds button2's visibility; with no view model it stays 0 as well.
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.doneBtnVisibility
                        viewModelDoneBtnVisibility = viewModel.getDoneBtnVisibility();
                    }
                    updateRegistration(2, viewModelDoneBtnVisibility);


                    if (viewModelDoneBtnVisibility != null) {
                        // read viewModel.doneBtnVisibility.get()
                        viewModelDoneBtnVisibilityInt = viewModelDoneBtnVisibility.get();
                    }
            }
            // Slot 3 feeds button2's text; with no view model the label passed on is null.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.doneBtnLabel
                        viewModelDoneBtnLabel = viewModel.getDoneBtnLabel();
                    }
                    updateRegistration(3, viewModelDoneBtnLabel);


                    if (viewModelDoneBtnLabel != null) {
                        // read viewModel.doneBtnLabel.get()
                        viewModelDoneBtnLabelGet = viewModelDoneBtnLabel.get();
                    }
            }
        }
        // Below API 21 the accent colour is still read but never applied.
        if ((dirtyFlags & 0xa0L) != 0) {
            // background tint needs API 21
            if(getBuildSdkInt() >= 21) {

                this.button2.setBackgroundTintList(Converters.convertColorToColorStateList(themeAccentColor));
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.button2.setVisibility(viewModelDoneBtnVisibilityInt);
        }
        // Only the full-rebind bit attaches mCallback2; the callback reads mViewModel when
        // clicked, so swapping view models needs no new listener.
        if ((dirtyFlags & 0x80L) != 0) {

            this.button2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Looks up the default_conference_logo drawable on each such pass and hands it to
            // loadImage alongside the current URL, which may be null.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(this.mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // All three skip-button properties share mask 0x90, so they are always updated
            // together from the same fragment snapshot.
            this.mboundView2.setOnClickListener(fragmentOnClickSkipListener);
            this.mboundView2.setVisibility(fragmentSkipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView4.setVisibility(viewModelProgressBarVisibilityInt);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galvotor.viewmodels.PrivacyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback2 is the only callback built here; the view
        // model is read at click time, and a click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.done();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * One instance is reused across passes: setValue retargets it at the current fragment and
         * returns null for a null fragment, so executeBindings then attaches no listener at all.
         */
        private com.galvotor.fragments.PrivacyFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.PrivacyFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSkip(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.conferenceIconUrl
        flag 1 (0x2L): viewModel.progressBarVisibility
        flag 2 (0x4L): viewModel.doneBtnVisibility
        flag 3 (0x8L): viewModel.doneBtnLabel
        flag 4 (0x10L): fragment
        flag 5 (0x20L): theme
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
