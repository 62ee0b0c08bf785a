/*
 * Keeps the upload-photo screen's views in step with a fragment, a theme and a view model by
 * recording what changed in one bit mask and rewriting only the affected views on the next binding
 * pass. Setters and observable-field callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the mask under a lock, reads fresh values, re-registers
 * the seven observable fields, and writes text, images, visibility, tint and click listeners.
 * Clicks on the done button come back through _internalCallbackOnClick, while the choose-photo and
 * skip buttons call the fragment through two cached listener objects.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galvotor.R;

public class FragmentUploadPhotoBindingImpl extends FragmentUploadPhotoBinding implements com.galvotor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts. The two toolbars are found by id only and get fixed slots
        // 8 and 9 in the ten-entry array built by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.bottom_toolbar, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Each mboundViewN holds the view at slot N of the mapped bindings array. Slot 0 is the root
     * CoordinatorLayout, and slot 6 is passed up as button2.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    /**
     * Click listener for button2. Its id 1 comes back as sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created on the first bind with a non-null fragment and then reused, with only the target
     * fragment swapped through setValue.
     */
    private OnClickListenerImpl1 mFragmentOnClickChoosePhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl mFragmentOnClickSkipAndroidViewViewOnClickListener;
    // General
    private long mDirtyFlags = -1L;

    public FragmentUploadPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a ten-slot array from the views' binding tags
        // plus the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUploadPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 7 reserves one local-field slot for each observable field; updateRegistration
        // later uses slots 0 to 6.
        super(bindingComponent, root, 7
            , (Toolbar) bindings[9]
            , (android.widget.Button) bindings[6]
            , (Toolbar) bindings[8]
            );
        // mapBindings has already read the tags on these views, so they are cleared here.
        this.button2.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view, so later bind or getBinding calls on that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galvotor.generated.callback.OnClickListener(this, 1);
        // Sets every view on the first pass. Without this call, nothing would be written until a
        // variable or field changed.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 to 0x40 are the seven observable fields in local-field order,
     * 0x80 is fragment, 0x100 is theme, 0x200 is view model and 0x400 is a full rebind. Every mask
     * tested in executeBindings includes 0x400, so assigning it alone still refreshes every view,
     * and it is the only bit that attaches button2's listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored. For a known id, the cast throws if the object has the wrong type.
        boolean variableSet = true;
        if (com.galvotor.BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.UploadPhotoFragment) variable);
        }
        else if (com.galvotor.BR.theme == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (com.galvotor.BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.UploadPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, ORs in its own bit, notifies property listeners and requests a
     * rebind. Several setter calls before a pass just accumulate bits and are handled together in
     * that pass.
     */
    @Override
    public void setFragment(@Nullable com.galvotor.fragments.UploadPhotoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.galvotor.BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.galvotor.BR.theme);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.UploadPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDoneBtnVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelDoneBtnLabel((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelChoosePhotoBtnLabel((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIconUrl((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTitleLabel((ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot leaves the flags alone and triggers no rebind.
        return false;
    }
    private boolean onChangeViewModelConferenceIconUrl(ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
        // ObservableField and ObservableInt report value changes with BR._all, so only that id
        // marks bit 0x1 here. Any other id returns false and causes no rebind, and the same rule
        // holds for the six handlers below.
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnVisibility(ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnLabel(ObservableField<java.lang.String> ViewModelDoneBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChoosePhotoBtnLabel(ObservableField<java.lang.String> ViewModelChoosePhotoBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconUrl(ObservableField<java.lang.String> ViewModelIconUrl, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLabel(ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask inside one lock means a change that arrives during this
            // pass sets a new bit and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConferenceIconUrlGet = null;
        // Each variable is read once into a local, so all views in this pass see the same
        // fragment, theme and view model even if a setter runs meanwhile.
        com.galvotor.fragments.UploadPhotoFragment fragment = mFragment;
        java.lang.String viewModelIconUrlGet = null;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        java.lang.String viewModelTitleLabelGet = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerImpl = null;
        // These defaults stand when a source is null: visibility 0 (View.VISIBLE), color 0 and
        // null text.
        int viewModelProgressBarVisibilityGet = 0;
        com.galvotor.viewmodels.UploadPhotoViewModel viewModel = mViewModel;
        int viewModelDoneBtnVisibilityGet = 0;
        ObservableInt viewModelProgressBarVisibility = null;
        ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerImpl1 = null;
        java.lang.String viewModelDoneBtnLabelGet = null;
        ObservableInt viewModelDoneBtnVisibility = null;
        ObservableField<java.lang.String> viewModelDoneBtnLabel = null;
        ObservableField<java.lang.String> viewModelChoosePhotoBtnLabel = null;
        int themeAccentColor = 0;
        int fragmentSkipBtnVisibility = 0;
        java.lang.String viewModelChoosePhotoBtnLabelGet = null;
        ObservableField<java.lang.String> viewModelIconUrl = null;
        java.lang.String fragmentSkipBtnLabel = null;
        ObservableField<java.lang.String> viewModelTitleLabel = null;

        // 0x480 means the fragment changed or a full rebind was requested. With a null fragment
        // both listeners stay null, so the choose-photo and skip buttons lose their click
        // handlers, the skip button becomes visible and its text is cleared.
        if ((dirtyFlags & 0x480L) != 0) {



                // setValue retargets the cached listener at this fragment and returns it, so
                // switching fragments reuses the same two objects.
                if (fragment != null) {
                    // read fragment::onClickSkip
                    androidViewViewOnClickListenerImpl = (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                    // read fragment::onClickChoosePhoto
                    androidViewViewOnClickListenerImpl1 = (((mFragmentOnClickChoosePhotoAndroidViewViewOnClickListener == null) ? (mFragmentOnClickChoosePhotoAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickChoosePhotoAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
                }
        }
        // Example: setTheme alone leaves flags at 0x100. That matches only the 0x500 masks, so
        // only the two background tints are rewritten.
        if ((dirtyFlags & 0x500L) != 0) {



                if (theme != null) {
                    // read theme.getAccentColor()
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // 0x67f covers the view model bit, the full-rebind bit and all seven field bits, and each
        // inner block narrows to one field. For example, a title change sets 0x40, so only the
        // 0x640 block runs and calls getTitleLabel() again.
        if ((dirtyFlags & 0x67fL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getConferenceIconUrl()
                        viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                    }
                    // Moves slot 0's listener onto the field the view model holds now, dropping it
                    // from any earlier field. When the view model or field is null, the slot is
                    // left unwatched.
                    updateRegistration(0, viewModelConferenceIconUrl);


                    if (viewModelConferenceIconUrl != null) {
                        // read viewModel.getConferenceIconUrl().get()
                        viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgressBarVisibility()
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    // Each block pairs slot N here with case N in onFieldChange and bit 1<<N in
                    // the masks.
                    updateRegistration(1, viewModelProgressBarVisibility);


                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.getProgressBarVisibility().get()
                        viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDoneBtnVisibility()
                        viewModelDoneBtnVisibility = viewModel.getDoneBtnVisibility();
                    }
                    updateRegistration(2, viewModelDoneBtnVisibility);


                    if (viewModelDoneBtnVisibility != null) {
                        // read viewModel.getDoneBtnVisibility().get()
                        viewModelDoneBtnVisibilityGet = viewModelDoneBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDoneBtnLabel()
                        viewModelDoneBtnLabel = viewModel.getDoneBtnLabel();
                    }
                    updateRegistration(3, viewModelDoneBtnLabel);


                    if (viewModelDoneBtnLabel != null) {
                        // read viewModel.getDoneBtnLabel().get()
                        viewModelDoneBtnLabelGet = viewModelDoneBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getChoosePhotoBtnLabel()
                        viewModelChoosePhotoBtnLabel = viewModel.getChoosePhotoBtnLabel();
                    }
                    updateRegistration(4, viewModelChoosePhotoBtnLabel);


                    if (viewModelChoosePhotoBtnLabel != null) {
                        // read viewModel.getChoosePhotoBtnLabel().get()
                        viewModelChoosePhotoBtnLabelGet = viewModelChoosePhotoBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getIconUrl()
                        viewModelIconUrl = viewModel.getIconUrl();
                    }
                    updateRegistration(5, viewModelIconUrl);


                    if (viewModelIconUrl != null) {
                        // read viewModel.getIconUrl().get()
                        viewModelIconUrlGet = viewModelIconUrl.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitleLabel()
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
                    updateRegistration(6, viewModelTitleLabel);


                    if (viewModelTitleLabel != null) {
                        // read viewModel.getTitleLabel().get()
                        viewModelTitleLabelGet = viewModelTitleLabel.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x500L) != 0) {
            // setBackgroundTintList exists only from API 21, so on older devices the accent color
            // is read but not applied.
            if(getBuildSdkInt() >= 21) {
                // api 21
                this.button2.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
                this.mboundView4.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // api target 1

            this.button2.setVisibility(viewModelDoneBtnVisibilityGet);
        }
        // The done listener depends on no variable, because mCallback1 reads the view model only
        // when clicked, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            // api target 1

            this.button2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
        }
        // The URL and the default_conference_logo drawable go to loadImage together. A null view
        // model or field yields a null URL.
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleLabelGet);
        }
        // Same pattern as the conference icon, with default_user_logo as the drawable.
        if ((dirtyFlags & 0x620L) != 0) {
            // api target 1

            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView3, viewModelIconUrlGet, getDrawableFromResource(mboundView3, R.drawable.default_user_logo));
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelChoosePhotoBtnLabelGet);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(androidViewViewOnClickListenerImpl1);
            this.mboundView5.setOnClickListener(androidViewViewOnClickListenerImpl);
            this.mboundView5.setVisibility(fragmentSkipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fragmentSkipBtnLabel);
        }
        // The view model's int goes straight to setVisibility, so it should hold View.VISIBLE,
        // INVISIBLE or GONE.
        if ((dirtyFlags & 0x602L) != 0) {
            // api target 1

            this.mboundView7.setVisibility(viewModelProgressBarVisibilityGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        com.galvotor.viewmodels.UploadPhotoViewModel viewModel = mViewModel;

        // mViewModel is read when the click happens, so done() goes to whichever view model is set
        // at that moment, and with none set the click does nothing. sourceId is not checked
        // because mCallback1 is the only callback.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.done();
        }
    }
    /**
     * Adapts fragment::onClickSkip to View.OnClickListener. One instance is cached per binding and
     * retargeted on each bind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.UploadPhotoFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.UploadPhotoFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller use the result directly as the
            // listener, so no listener is installed that would call into a missing fragment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSkip(arg0); 
        }
    }
    /**
     * Same pattern for fragment::onClickChoosePhoto, kept as its own class so each button has its
     * own cached listener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.UploadPhotoFragment value;
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.UploadPhotoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChoosePhoto(arg0); 
        }
    }
}
