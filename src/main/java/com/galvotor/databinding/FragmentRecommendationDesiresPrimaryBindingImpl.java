/*
 * Keeps the views of the primary recommendation-desires screen in step with a fragment, a theme
 * and a view model. Each setter or observed field change sets one bit in mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the object lock, rereads only
 * the sources whose bits are set, and pushes the results into the views. Bits 0x1 to 0x20 stand
 * for the six observable fields of the view model, 0x40 for the fragment, 0x80 for the theme,
 * 0x100 for the view model itself and 0x200 for a full invalidation.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class FragmentRecommendationDesiresPrimaryBindingImpl extends FragmentRecommendationDesiresPrimaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, keyed by id and mapped to their slot in the
     * bindings array; slots 7 to 9 hold the two toolbars and the list, which are only handed to
     * the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tag_list, 8);
        sViewsWithIds.put(R.id.bottom_toolbar, 9);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.ImageView conferenceIcon;
    @NonNull
    private final android.widget.TextView titleLabel;
    @NonNull
    private final android.widget.TextView subtitleLabel;
    @NonNull
    private final android.widget.Button skipButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // listeners
    private com.galvotor.databinding.FragmentRecommendationDesiresPrimaryBindingImpl.OnClickListenerImpl1 nextClickListener;
    private com.galvotor.databinding.FragmentRecommendationDesiresPrimaryBindingImpl.OnClickListenerImpl skipClickListener;

    public FragmentRecommendationDesiresPrimaryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 10-slot array: tagged views go to
        // slots 0 to 6, and the id-mapped views go to slots 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendationDesiresPrimaryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields; it must match the slots 0 to 5 used by
        // onFieldChange and updateRegistration. The views passed on are slot 9 (bottom toolbar),
        // slot 5 (button2), slot 8 (list) and slot 7 (toolbar).
        super(bindingComponent, root, 6
            , (android.support.v7.widget.Toolbar) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.ListView) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        // Clears the tags that mapBindings used to find each bound view, before setRootTag ties
        // the root to this binding.
        this.button2.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.conferenceIcon = (android.widget.ImageView) bindings[1];
        this.conferenceIcon.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[2];
        this.titleLabel.setTag(null);
        this.subtitleLabel = (android.widget.TextView) bindings[3];
        this.subtitleLabel.setTag(null);
        this.skipButton = (android.widget.Button) bindings[4];
        this.skipButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Without this first invalidation the views would show nothing until some variable was
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x200 is part of every mask in executeBindings,
                // so this bit alone rebinds every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including bits raised since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than fragment, theme or viewModel, so the caller can tell
        // the variable is not part of this layout. A value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (com.galvotor.BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.RecommendationDesiresPrimaryFragment) variable);
        }
        else if (com.galvotor.BR.theme == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (com.galvotor.BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.RecommendationDesiresPrimaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.RecommendationDesiresPrimaryFragment Fragment) {
        // The field is assigned before the bit is raised, so the scheduled executeBindings reads
        // the new fragment; bit 0x40 is then tested through mask 0x240.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.galvotor.BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x80 feeds only the button tint, through mask 0x280.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.galvotor.BR.theme);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationDesiresPrimaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every view model mask, 0x301 to 0x320. Replacing the view model
            // therefore rereads all six fields and moves every field registration to the new
            // objects.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n raises bit 1 << n. For
        // example, slot 3 (title label) raises 0x8. Returns true when a rebind is needed; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelNextBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNextBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelNextBtnLabel, int fieldId) {
        // ObservableField and ObservableInt notify with BR._all when their value is set, so only
        // that id marks the field dirty; any other id is ignored and returns false.
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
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
    /**
     * Example: titleLabel.set("A") ends here and sets 0x8. 0x8 & 0x33f is nonzero, 0x8 & 0x308 is
     * nonzero, and 0x8 & 0x301 is zero, so only the title is reread and only titleLabel gets new
     * text.
     */
    private boolean onChangeViewModelTitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextBtnVisibility(android.databinding.ObservableInt ViewModelNextBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelSubtitleLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while binding runs sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults whenever a source is null, so the views then get null
        // text and visibility 0, which is View.VISIBLE.
        java.lang.String viewModelNextBtnLabelGet = null;
        java.lang.String viewModelConferenceIconUrlGet = null;
        int viewModelProgressBarVisibilityGet = 0;
        int themeAccentColor = 0;
        java.lang.String viewModelTitleLabelGet = null;
        int viewModelNextBtnVisibilityGet = 0;
        com.galvotor.fragments.RecommendationDesiresPrimaryFragment fragment = mFragment;
        com.galvotor.viewmodels.RecommendationDesiresPrimaryViewModel viewModel = mViewModel;
        int fragmentSkipBtnVisibility = 0;
        java.lang.String viewModelSubtitleLabelGet = null;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        java.lang.String fragmentSkipBtnLabel = null;
        com.galvotor.databinding.FragmentRecommendationDesiresPrimaryBindingImpl.OnClickListenerImpl fragmentOnClickSkipAndroidViewViewOnClickListener = null;
        com.galvotor.databinding.FragmentRecommendationDesiresPrimaryBindingImpl.OnClickListenerImpl1 fragmentOnClickNextAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelNextBtnLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        android.databinding.ObservableInt viewModelNextBtnVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleLabel = null;

        // 0x240 means the fragment changed or everything was invalidated.
        if ((dirtyFlags & 0x240L) != 0) {



                // With a null fragment both listeners stay null, so both buttons lose their click
                // handlers, and the skip button shows with no text.
                if (fragment != null) {
                    // read fragment::onClickSkip(android.view.View)
                    fragmentOnClickSkipAndroidViewViewOnClickListener = (((skipClickListener == null) ? (skipClickListener = new OnClickListenerImpl()) : skipClickListener).setValue(fragment));
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
                    // read fragment::onClickNext(android.view.View)
                    fragmentOnClickNextAndroidViewViewOnClickListener = (((nextClickListener == null) ? (nextClickListener = new OnClickListenerImpl1()) : nextClickListener).setValue(fragment));
                }
        }
        // 0x280 means the theme changed or everything was invalidated; a null theme leaves the
        // accent color at 0.
        if (((dirtyFlags & 0x280L) != 0)) {


                if (theme != null) {
                    // read theme.getAccentColor()
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // This outer gate passes when any of the six field bits, the view model bit or the
        // full-invalidation bit is set. Each inner block then checks its own field bit together
        // with 0x100 and 0x200.
        if (((dirtyFlags & 0x33fL) != 0)) {


                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nextBtnLabel
                        viewModelNextBtnLabel = viewModel.getNextBtnLabel();
                    }
                    // Listens to this field under slot 0 and drops any listener left on an earlier
                    // object in that slot; a null field only drops the old one.
                    updateRegistration(0, viewModelNextBtnLabel);

                    if (viewModelNextBtnLabel != null) {
                        // read viewModel.nextBtnLabel.get()
                        viewModelNextBtnLabelGet = viewModelNextBtnLabel.get();
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.conferenceIconUrl
                        viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                    }
                    updateRegistration(1, viewModelConferenceIconUrl);

                    if (viewModelConferenceIconUrl != null) {
                        // read viewModel.conferenceIconUrl.get()
                        viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                    }
                }
                // An ObservableInt that is null, or a null view model, leaves the visibility at 0.
                if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    updateRegistration(2, viewModelProgressBarVisibility);

                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.get()
                        viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleLabel
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
                    updateRegistration(3, viewModelTitleLabel);

                    if (viewModelTitleLabel != null) {
                        // read viewModel.titleLabel.get()
                        viewModelTitleLabelGet = viewModelTitleLabel.get();
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nextBtnVisibility
                        viewModelNextBtnVisibility = viewModel.getNextBtnVisibility();
                    }
                    // Slot 4 maps to bit 0x10, the same bit tested before setting button2's
                    // visibility.
                    updateRegistration(4, viewModelNextBtnVisibility);

                    if (viewModelNextBtnVisibility != null) {
                        // read viewModel.nextBtnVisibility.get()
                        viewModelNextBtnVisibilityGet = viewModelNextBtnVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitleLabel
                        viewModelSubtitleLabel = viewModel.getSubtitleLabel();
                    }
                    updateRegistration(5, viewModelSubtitleLabel);

                    if (viewModelSubtitleLabel != null) {
                        // read viewModel.subtitleLabel.get()
                        viewModelSubtitleLabelGet = viewModelSubtitleLabel.get();
                    }
                }
        }
        // background tint lists need API 21
        if ((dirtyFlags & 0x280L) != 0 && getBuildSdkInt() >= 21) {

            // The accent color becomes a single-color ColorStateList. On builds below 21 this step
            // is skipped, and button2 keeps its existing background.
            this.button2.setBackgroundTintList(Converters.convertColorToColorStateList(themeAccentColor));
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.button2.setVisibility(viewModelNextBtnVisibilityGet);
        }
        // All four values come from the fragment, so they are applied together whenever the
        // fragment bit or the full-invalidation bit is set.
        if ((dirtyFlags & 0x240L) != 0) {

            this.button2.setOnClickListener(fragmentOnClickNextAndroidViewViewOnClickListener);
            this.skipButton.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
            this.skipButton.setVisibility(fragmentSkipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelNextBtnLabelGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // loadImage receives the URL, which is null when the view model or the field is null,
            // and the default_conference_logo drawable resolved from the icon's resources.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.conferenceIcon, viewModelConferenceIconUrlGet, getDrawableFromResource(conferenceIcon,R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, viewModelSubtitleLabelGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Like the other view model values, this is applied only when its own bit, the view
            // model bit or the full-invalidation bit is set.
            this.progressBar.setVisibility(viewModelProgressBarVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.RecommendationDesiresPrimaryFragment value;
        /**
         * Returns null for a null fragment, so setOnClickListener(null) removes the handler
         * instead of leaving a listener that would dereference null.
         */
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.RecommendationDesiresPrimaryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // otherwise.
            this.value.onClickNext(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl1, but forwards clicks to onClickSkip and is installed on
     * skipButton.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.RecommendationDesiresPrimaryFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.RecommendationDesiresPrimaryFragment value) {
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
}
