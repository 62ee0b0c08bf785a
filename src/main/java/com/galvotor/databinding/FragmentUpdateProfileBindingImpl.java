/*
 * Binds the update-profile screen to three variables: a fragment, a view model and a theme. Each
 * setter ORs its own bit into mDirtyFlags and requests a rebind. A whole-object change to one of
 * the four registered view-model fields sets a bit from 0 to 3 through onFieldChange.
 * executeBindings clears the flags and writes every value to the views, whichever bit was set: the
 * icon image, the skip button from the fragment, the done button's tint from the theme, and the
 * visibility and label values from the view model. A click on the done button reaches
 * _internalCallbackOnClick, which calls done() on the view model current at that moment.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galvotor.R;
import com.galvotor.fragments.UpdateProfileFragment;
import com.galvotor.ui.BindingAdaptersKt;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.UpdateProfileViewModel;

public class FragmentUpdateProfileBindingImpl extends FragmentUpdateProfileBinding
        implements com.galvotor.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound value, with their slots in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 5 and the bottom toolbar slot 6; the private constructor reads
        // them from these slots.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.bottom_toolbar, 6);
    }

    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * The progress bar, whose visibility comes from progressBarVisibility.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /* flag mapping
        flags 0-3: viewModel.conferenceIconUrl, doneBtnLabel, doneBtnVisibility, progressBarVisibility
        flag 4: fragment, flag 5: theme, flag 6: viewModel
       every change rebinds all the views
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view tree and fills an array of 7 slots, 0 to 6, which the
     * private constructor unpacks.
     */
    public FragmentUpdateProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentUpdateProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching registrations 0 to 3 in
        // executeBindings. Slots 6, 3 and 5 go to the superclass, and slot 3 is the done button
        // used here as button2.
        super(bindingComponent, root, 4,
                (android.support.v7.widget.Toolbar) bindings[6],
                (android.widget.Button) bindings[3],
                (android.support.v7.widget.Toolbar) bindings[5]);
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.button2.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galvotor.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding, so the views get their default values even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is bit 7, above the mapped bits 0 to 6. executeBindings never tests single
            // bits, so any non-zero value forces a full pass and makes hasPendingBindings return
            // true.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers, which can run on a different thread from the binding pass.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller knows the layout has no such variable. An
        // object of the wrong type fails on the cast.
        if (com.galvotor.BR.fragment == variableId) {
            setFragment((UpdateProfileFragment) variable);
        } else if (com.galvotor.BR.viewModel == variableId) {
            setViewModel((UpdateProfileViewModel) variable);
        } else if (com.galvotor.BR.theme == variableId) {
            setTheme((ThemeBinder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(@Nullable UpdateProfileFragment fragment) {
        this.mFragment = fragment;
        // Sets bit 4 (0x10); the other two setters use bit 5 for theme and bit 6 for viewModel.
        markDirty(0x10L, com.galvotor.BR.fragment);
    }

    @Override
    public void setTheme(@Nullable ThemeBinder theme) {
        this.mTheme = theme;
        markDirty(0x20L, com.galvotor.BR.theme);
    }

    @Override
    public void setViewModel(@Nullable UpdateProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        markDirty(0x40L, com.galvotor.BR.viewModel);
    }

    /**
     * The bit is set under the lock before requestRebind, so the scheduled pass finds the flags
     * non-zero. notifyPropertyChanged tells anyone observing this binding about the new variable.
     */
    private void markDirty(long flag, int brId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(brId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) count. Others return false and cause no
        // rebind.
        if (fieldId != com.galvotor.BR._all) {
            return false;
        }
        synchronized (this) {
            // localFieldId is the updateRegistration slot. For example, a new done label arrives
            // as id 1 and sets 0x2. Returning true tells the base class the binding must be
            // redone.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the values are read. A change that lands during this pass
            // sets a bit again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        UpdateProfileFragment fragment = mFragment;
        UpdateProfileViewModel viewModel = mViewModel;
        ThemeBinder theme = mTheme;

        String iconUrl = null;
        String doneLabel = null;
        // 0 is View.VISIBLE, so without a view model both the done button and the progress bar are
        // shown.
        int doneVisibility = 0;
        int progressVisibility = 0;
        // a null view model unregisters the fields of the one before
        updateRegistration(0, viewModel != null ? viewModel.getConferenceIconUrl() : null);
        // Slots 0 to 3 are the local field ids onFieldChange receives, so this order must match
        // the flag mapping.
        updateRegistration(1, viewModel != null ? viewModel.getDoneBtnLabel() : null);
        updateRegistration(2, viewModel != null ? viewModel.getDoneBtnVisibility() : null);
        updateRegistration(3, viewModel != null ? viewModel.getProgressBarVisibility() : null);
        if (viewModel != null) {
            iconUrl = viewModel.getConferenceIconUrl().get();
            doneLabel = viewModel.getDoneBtnLabel().get();
            doneVisibility = viewModel.getDoneBtnVisibility().get();
            progressVisibility = viewModel.getProgressBarVisibility().get();
        }

        // Runs on every pass. iconUrl is null when there is no view model, and loadImage also
        // receives the default conference logo drawable.
        BindingAdaptersKt.loadImage(this.mboundView1, iconUrl, getDrawableFromResource(this.mboundView1, R.drawable.default_conference_logo));
        // Without a fragment, the skip button keeps the listener, visibility and label it had
        // before.
        if (fragment != null) {
            // The method reference builds a new listener object on each pass.
            this.mboundView2.setOnClickListener(fragment::onClickSkip);
            this.mboundView2.setVisibility(fragment.skipBtnVisibility());
            TextViewBindingAdapter.setText(this.mboundView2, fragment.skipBtnLabel());
        }
        // Without a theme, the done button's tint is left as it was.
        if (theme != null) {
            this.button2.setBackgroundTintList(Converters.convertColorToColorStateList(theme.getAccentColor()));
        }
        // mCallback1 reads mViewModel only at click time, so a later view model is used without
        // binding a new listener.
        this.button2.setOnClickListener(mCallback1);
        this.button2.setVisibility(doneVisibility);
        TextViewBindingAdapter.setText(this.button2, doneLabel);
        this.mboundView4.setVisibility(progressVisibility);
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback1 is the only callback. A click with no view
        // model set does nothing.
        UpdateProfileViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.done();
        }
    }
}
