/*
 * Binds a tag-selector screen's views to three variables (a fragment, a theme object and a view
 * model) and keeps those views current. Setters and observable-change callbacks only record what
 * changed: they set bits in mDirtyFlags under a lock and then request a rebind. executeBindings
 * later takes and clears those bits, reads just the sources whose bits are set, and writes only
 * the affected views. The six view-model observables are tracked in local slots 0 to 5, which
 * match flag bits 0 to 5, so a change in one of them refreshes only the views that depend on it.
 * Button clicks are forwarded to the fragment through two small reusable listener objects.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class FragmentTagSelectorBindingImpl extends FragmentTagSelectorBinding  {

    /**
     * Passed to mapBindings as the table of included sub-layouts; it is null because this layout
     * has none.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array: the two toolbars take slots 7 and 8,
     * after slots 0 to 6 used by the other views.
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
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.ImageView conferenceIconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final android.widget.Button skipButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // listeners
    private FragmentTagSelectorBindingImpl.OnClickListenerImpl doneClickListener;
    /**
     * Both click listeners are created the first time they are needed and then reused, with only
     * their target fragment swapped on each rebind.
     */
    private FragmentTagSelectorBindingImpl.OnClickListenerImpl1 skipClickListener;

    /**
     * mapBindings walks the root's view tree into a 9-slot array, and the private constructor then
     * takes each view out by its index.
     */
    public FragmentTagSelectorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTagSelectorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding can register, ids 0 to 5 in
        // onFieldChange; slots 8, 5 and 7 go to the base constructor, and slot 5 becomes button2,
        // the button later given the done listener and label.
        super(bindingComponent, root, 6
            , (android.support.v7.widget.Toolbar) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        // Each captured view's tag is reset to null once the view is held in a field, so the tags
        // used to locate views are not left on them.
        this.button2.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.conferenceIconView = (android.widget.ImageView) bindings[1];
        this.conferenceIconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.skipButton = (android.widget.Button) bindings[4];
        this.skipButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed, leaving bit 9 alone. Every mask
                // tested in executeBindings (0x240, 0x280, 0x33f, 0x301 and the rest) includes bit
                // 9, so the next pass rereads every source and rewrites every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, whether from a setter, an observable
     * change or invalidateAll.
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
     * Routes a variable by its BR id to the matching typed setter. It returns false for any id
     * this layout does not declare and leaves state unchanged; an object of the wrong type for a
     * known id fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.galvotor.BR.fragment == variableId) {
            setFragment((com.galvotor.fragments.TagSelectorFragment) variable);
        }
        else if (com.galvotor.BR.theme == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (com.galvotor.BR.viewModel == variableId) {
            setViewModel((com.galvotor.viewmodels.TagSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of the three setters does the same steps: it stores the value, sets its own bit
     * (fragment 0x40, theme 0x80, view model 0x100) under the lock, notifies property observers
     * and schedules a rebind. A null value is accepted and later makes the dependent views fall
     * back to defaults.
     */
    public void setFragment(@Nullable com.galvotor.fragments.TagSelectorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.galvotor.BR.fragment);
        super.requestRebind();
    }
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.galvotor.BR.theme);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.galvotor.viewmodels.TagSelectorViewModel ViewModel) {
        // Replacing the view model sets 0x100, which is part of every view-model mask such as
        // 0x301, so all six observables are fetched again from the new object and re-registered on
        // the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(com.galvotor.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, and
        // slot n sets flag bit n; any unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDoneBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelDoneBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers marks its observable's bit only when fieldId is BR._all, the id sent
     * when the whole observable value changes. It then returns true so that a rebind is requested;
     * any other fieldId is ignored and returns false.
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
    private boolean onChangeViewModelDoneBtnVisibility(android.databinding.ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelDoneBtnLabel, int fieldId) {
        if (fieldId == com.galvotor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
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
        // The flags are copied and cleared under the lock before any work, so a change that
        // arrives during this pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0 or null, so a missing source writes defaults. With a null view model,
        // for example, setVisibility receives 0, which is View.VISIBLE, and setText receives null.
        int viewModelProgressBarVisibilityGet = 0;
        com.galvotor.fragments.TagSelectorFragment fragment = mFragment;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        int skipBtnVisibility = 0;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        java.lang.String skipBtnLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        java.lang.String viewModelDoneBtnLabelGet = null;
        com.galvotor.viewmodels.TagSelectorViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        int viewModelDoneBtnVisibilityGet = 0;
        FragmentTagSelectorBindingImpl.OnClickListenerImpl fragmentDoneClickListener = null;
        android.databinding.ObservableInt viewModelDoneBtnVisibility = null;
        FragmentTagSelectorBindingImpl.OnClickListenerImpl1 fragmentSkipClickListener = null;
        java.lang.String viewModelSubtitleLabelGet = null;
        int themeAccentColor = 0;
        java.lang.String viewModelConferenceIconUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelDoneBtnLabel = null;
        java.lang.String viewModelTitleLabelGet = null;

        // 0x240 is the fragment bit 0x40 plus the invalidate bit 0x200. The fragment supplies both
        // click targets and the skip button's label and visibility.
        if ((dirtyFlags & 0x240L) != 0) {
                // When the fragment is null both listener locals stay null, so the
                // setOnClickListener calls below remove click handling from the two buttons.
                if (fragment != null) {
                    // listeners are reused and rebound to the current fragment
                    if (doneClickListener == null) {
                        doneClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself for a non-null fragment, and that
                    // returned value is what gets attached.
                    fragmentDoneClickListener = doneClickListener.setValue(fragment);
                    if (skipClickListener == null) {
                        skipClickListener = new OnClickListenerImpl1();
                    }
                    fragmentSkipClickListener = skipClickListener.setValue(fragment);
                    // read fragment.skipBtnLabel()
                    skipBtnLabel = fragment.skipBtnLabel();
                    // read fragment.skipBtnVisibility()
                    skipBtnVisibility = fragment.skipBtnVisibility();
                }
        }
        // 0x280 covers the theme bit 0x80 and bit 9; a null theme leaves the accent color at 0.
        if ((dirtyFlags & 0x280L) != 0) {
                if (theme != null) {
                    // read theme.accentColor
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // 0x33f is bits 0 to 5 plus the view-model bit 0x100 and bit 9, so this whole block is
        // skipped when only the fragment or the theme changed.
        if ((dirtyFlags & 0x33fL) != 0) {

                // Each inner mask is one observable bit plus 0x300; for example, 0x301 = 0x1 |
                // 0x100 | 0x200. The observable is read again when its own value changed, when the
                // view model was replaced, or when everything was invalidated.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.conferenceIconUrl
                            viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                        }
                        // updateRegistration moves slot 0's listener onto the current observable,
                        // or drops it when the view model or its field is null, so later changes
                        // arrive in onFieldChange as slot 0.
                        updateRegistration(0, viewModelConferenceIconUrl);

                        if (viewModelConferenceIconUrl != null) {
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
                            viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.doneBtnVisibility
                            viewModelDoneBtnVisibility = viewModel.getDoneBtnVisibility();
                        }
                        updateRegistration(2, viewModelDoneBtnVisibility);

                        if (viewModelDoneBtnVisibility != null) {
                            viewModelDoneBtnVisibilityGet = viewModelDoneBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.doneBtnLabel
                            viewModelDoneBtnLabel = viewModel.getDoneBtnLabel();
                        }
                        updateRegistration(3, viewModelDoneBtnLabel);

                        if (viewModelDoneBtnLabel != null) {
                            viewModelDoneBtnLabelGet = viewModelDoneBtnLabel.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleLabel
                            viewModelTitleLabel = viewModel.getTitleLabel();
                        }
                        updateRegistration(4, viewModelTitleLabel);

                        if (viewModelTitleLabel != null) {
                            viewModelTitleLabelGet = viewModelTitleLabel.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.subtitleLabel
                            viewModelSubtitleLabel = viewModel.getSubtitleLabel();
                        }
                        updateRegistration(5, viewModelSubtitleLabel);

                        if (viewModelSubtitleLabel != null) {
                            viewModelSubtitleLabelGet = viewModelSubtitleLabel.get();
                        }
                }
        }
        if ((dirtyFlags & 0x280L) != 0) {

                // setBackgroundTintList on View exists only from API 21, so on older builds the
                // accent color is read but not applied.
                if (com.galvotor.databinding.FragmentTagSelectorBindingImpl.getBuildSdkInt() >= 21) {
                    this.button2.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {

                this.button2.setVisibility(viewModelDoneBtnVisibilityGet);
        }
        // The listeners and the skip button's visibility and label are written together because
        // all of them come from the fragment and share the 0x240 mask.
        if ((dirtyFlags & 0x240L) != 0) {

                this.button2.setOnClickListener(fragmentDoneClickListener);
                this.skipButton.setOnClickListener(fragmentSkipClickListener);
                this.skipButton.setVisibility(skipBtnVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, skipBtnLabel);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                // The URL is handed to the app's loadImage adapter together with the
                // default_conference_logo drawable. The URL is null if the view model or its field
                // is null.
                com.galvotor.ui.BindingAdaptersKt.loadImage(this.conferenceIconView, viewModelConferenceIconUrlGet, getDrawableFromResource(conferenceIconView, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x310L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleLabelGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                // The progress bar follows the same 0x302 pattern; a null observable yields 0,
                // which leaves the bar visible.
                this.progressBar.setVisibility(viewModelProgressBarVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target fragment for the forwarded click; it is replaced on each rebind instead of
         * allocating a new listener.
         */
        private com.galvotor.fragments.TagSelectorFragment value;
        /**
         * Returns null for a null fragment, so executeBindings attaches no listener rather than
         * one with a null target.
         */
        public OnClickListenerImpl setValue(com.galvotor.fragments.TagSelectorFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the fragment's done handler; button2 is the view this
            // listener is attached to.
            this.value.onClickDone(arg0);
        }
    }
    /**
     * Uses the same scheme as OnClickListenerImpl but forwards to onClickSkip, and is attached to
     * skipButton.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.TagSelectorFragment value;
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.TagSelectorFragment value) {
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
        flag 4 (0x10L): viewModel.titleLabel
        flag 5 (0x20L): viewModel.subtitleLabel
        flag 6 (0x40L): fragment
        flag 7 (0x80L): theme
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
