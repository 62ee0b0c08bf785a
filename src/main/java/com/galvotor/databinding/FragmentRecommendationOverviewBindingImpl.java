/*
 * Binds the recommendation overview layout to three variables (a fragment, a theme and a view
 * model) and pushes their values into the logo, title, subtitle, continue and skip buttons and
 * progress bar. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them and updates only the
 * views whose masks overlap the snapshot. Six observable fields of the view model are tracked
 * under local ids 0 to 5, and each is registered again whenever it is read again, so a change in
 * one sets only its own bit and refreshes only its own view.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class FragmentRecommendationOverviewBindingImpl extends FragmentRecommendationOverviewBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array: the
     * toolbar goes to slot 7 and the bottom toolbar to slot 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.bottom_toolbar, 8);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.ImageView conferenceLogo;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final android.widget.Button continueButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.Button skipButton;
    // listeners
    private OnClickListenerImpl continueClickListener;
    private OnClickListenerImpl1 skipClickListener;

    /**
     * Asks for 9 slots: 0 to 6 for the views with expressions and 7 to 8 for the two toolbars
     * listed in sViewsWithIds.
     */
    public FragmentRecommendationOverviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendationOverviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the local field count, matching the observable ids 0 to 5 handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.support.v7.widget.Toolbar) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Each bound view's tag is cleared once its slot is read, so the views do not keep the
        // layout's binding tags.
        this.rootLayout.setTag(null);
        this.conferenceLogo = (android.widget.ImageView) bindings[1];
        this.conferenceLogo.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.continueButton = (android.widget.Button) bindings[4];
        this.continueButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.skipButton = (android.widget.Button) bindings[6];
        this.skipButton.setTag(null);
        // The root tag is set before invalidateAll, so the first rebind runs against a fully wired
        // binding.
        setRootTag(root);
        // The first pass starts with every view marked dirty, so all of them get values even
        // before any variable is set.
        invalidateAll();
    }

    /**
     * Sets only flag 9 (0x200), which every mask in executeBindings includes (0x240, 0x280 and
     * each 0x3xx), so one pass refreshes the whole layout.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * There are no included bindings to check, so any set bit in mDirtyFlags is the only sign of
     * pending work.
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
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.galvotor.BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.RecommendationOverviewFragment) variable);
        }
        else if (com.galvotor.BR.theme == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (com.galvotor.BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.RecommendationOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All three setters follow the same steps: store the value, set their own bit, notify
     * listeners of the property and request a rebind. Views are only touched later, in
     * executeBindings.
     */
    @Override
    public void setFragment(@Nullable com.galvotor.fragments.RecommendationOverviewFragment Fragment) {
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
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.galvotor.BR.theme);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationOverviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every view-model mask (0x301 to 0x320), so a new view model
            // re-reads and registers again all six observables. For example, 0x100 & 0x304 is not
            // zero, so the title is refreshed as well.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId changes. Returning true reports that
     * a bit was set and a rebind is needed; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelContinueBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelContinueBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-object change (BR._all), which is what ObservableField and
     * ObservableInt report when their value is set. Any other field id is ignored and returns
     * false. The five handlers below do the same, each for its own bit.
     */
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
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
    private boolean onChangeViewModelTitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinueBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelContinueBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinueBtnVisibility(android.databinding.ObservableInt ViewModelContinueBtnVisibility, int fieldId) {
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
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvotor.fragments.RecommendationOverviewFragment fragment = mFragment;
        java.lang.String fragmentSkipBtnLabel = null;
        int viewModelProgressBarVisibilityGet = 0;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        com.galvotor.viewmodels.RecommendationOverviewViewModel viewModel = mViewModel;
        java.lang.String viewModelConferenceIconUrlGet = null;
        int fragmentSkipBtnVisibility = 0;
        java.lang.String viewModelTitleLabelGet = null;
        java.lang.String viewModelSubtitleLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContinueBtnLabel = null;
        int themeAccentColor = 0;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        android.databinding.ObservableInt viewModelContinueBtnVisibility = null;
        int viewModelContinueBtnVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleLabel = null;
        OnClickListenerImpl fragmentOnClickContinueListener = null;
        java.lang.String viewModelContinueBtnLabelGet = null;
        OnClickListenerImpl1 fragmentOnClickSkipListener = null;

        // Runs when the fragment (0x40) or the full refresh (0x200) bit is set. If the fragment is
        // null, the label stays null and the visibility stays 0.
        if ((dirtyFlags & 0x240L) != 0) {



                if (fragment != null) {
                    // read fragment::skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
                }
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // With a null fragment both listeners stay null, so the buttons below get their click
            // listeners cleared.
            if (fragment != null) {
                // read (fragment::onClickContinue((android.view.View)))
                fragmentOnClickContinueListener = (((continueClickListener == null) ? (continueClickListener = new OnClickListenerImpl()) : continueClickListener).setValue(fragment));
                // read (fragment::onClickSkip((android.view.View)))
                fragmentOnClickSkipListener = (((skipClickListener == null) ? (skipClickListener = new OnClickListenerImpl1()) : skipClickListener).setValue(fragment));
            }
        }
        // Theme bit 0x80 or full refresh. A null theme leaves the accent color at 0.
        if ((dirtyFlags & 0x280L) != 0) {



                if (theme != null) {
                    // read theme.getAccentColor()
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // 0x33f combines the six observable bits, the view-model bit and the full-refresh bit;
        // each inner block checks only its own share.
        if ((dirtyFlags & 0x33fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.conferenceIconUrl
                        viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                    }
                    // Registering under id 0 ties the current observable to onFieldChange case 0;
                    // if the view model is null, null is registered and the old one stops being
                    // tracked. For example, if only titleLabel changes, only flag 0x4 is set, and
                    // only the 0x304 block and titleView.setText run.
                    updateRegistration(0, viewModelConferenceIconUrl);


                    if (viewModelConferenceIconUrl != null) {
                        // read viewModel.conferenceIconUrl.get()
                        viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    updateRegistration(1, viewModelProgressBarVisibility);


                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.get()
                        viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLabel
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
                    updateRegistration(2, viewModelTitleLabel);


                    if (viewModelTitleLabel != null) {
                        // read viewModel.titleLabel.get()
                        viewModelTitleLabelGet = viewModelTitleLabel.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueBtnLabel
                        viewModelContinueBtnLabel = viewModel.getContinueBtnLabel();
                    }
                    updateRegistration(3, viewModelContinueBtnLabel);


                    if (viewModelContinueBtnLabel != null) {
                        // read viewModel.continueBtnLabel.get()
                        viewModelContinueBtnLabelGet = viewModelContinueBtnLabel.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueBtnVisibility
                        viewModelContinueBtnVisibility = viewModel.getContinueBtnVisibility();
                    }
                    updateRegistration(4, viewModelContinueBtnVisibility);


                    if (viewModelContinueBtnVisibility != null) {
                        // read viewModel.continueBtnVisibility.get()
                        viewModelContinueBtnVisibilityGet = viewModelContinueBtnVisibility.get();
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
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {

            // The default conference logo drawable is passed along with the URL, which is null
            // when the view model or its field is null.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.conferenceLogo, viewModelConferenceIconUrlGet, getDrawableFromResource(conferenceLogo, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleLabelGet);
        }
        // Color state lists for a view's background tint only exist from API 21, so older devices
        // keep the button's default background.
        if ((dirtyFlags & 0x280L) != 0) {
            // background tint needs API 21

            if (getBuildSdkInt() >= 21) {
                this.continueButton.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.continueButton.setVisibility(viewModelContinueBtnVisibilityGet);
        }
        // The skip button's visibility and label come from the fragment, not the view model, so
        // they change only on the fragment or full-refresh bits.
        if ((dirtyFlags & 0x240L) != 0) {

            this.continueButton.setOnClickListener(fragmentOnClickContinueListener);
            this.skipButton.setOnClickListener(fragmentOnClickSkipListener);
            this.skipButton.setVisibility(fragmentSkipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, viewModelContinueBtnLabelGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.progressBar.setVisibility(viewModelProgressBarVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.RecommendationOverviewFragment value;
        /**
         * Returns null when given a null fragment, so the caller ends up passing null to
         * setOnClickListener instead of a listener with no target.
         */
        public OnClickListenerImpl setValue(com.galvotor.fragments.RecommendationOverviewFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the click to the fragment that setValue stored last.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickContinue(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to onClickSkip.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.RecommendationOverviewFragment value;
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.RecommendationOverviewFragment value) {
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
        flag 2 (0x4L): viewModel.titleLabel
        flag 3 (0x8L): viewModel.continueBtnLabel
        flag 4 (0x10L): viewModel.continueBtnVisibility
        flag 5 (0x20L): viewModel.subtitleLabel
        flag 6 (0x40L): fragment
        flag 7 (0x80L): theme
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
