/*
 * Binds one conference list row from its single variable, item: the logo image and the conference
 * name text. setItem sets dirty bit 0 and invalidateAll sets bit 1. executeBindings tests both
 * bits together, so either one reloads the logo and the name. No observable fields are registered,
 * so the views change only when item is set or the binding is invalidated.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class ListItemConference1BindingImpl extends ListItemConference1Binding {

    /**
     * There are no included layouts and no id-only views; every slot mapBindings fills is a bound
     * view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListItemConference1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout, 1 the logo image, 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemConference1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Each view's tag is cleared once mapBindings has used it to find the view.
        this.conferenceLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is bit 1, the full-invalidation flag. executeBindings treats it exactly like
                // an item change.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false. An object of the wrong type fails on the cast.
        if (com.galvotor.BR.item == variableId) {
            setItem((com.galvotor.db1.vo.ConferenceListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galvotor.db1.vo.ConferenceListItem Item) {
        // The item is stored before the flag is set and the rebind requested, so the scheduled
        // pass reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.galvotor.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, so this always returns false and no field change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under one lock. A setItem that arrives during the pass sets a new
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvotor.api.dto.ConferenceDto itemConference = null;
        java.lang.String itemConferenceLogoUrl = null;
        java.lang.String itemConferenceName = null;
        com.galvotor.db1.vo.ConferenceListItem item = mItem;

        // The mask 0x3 covers both the item bit and the invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item, or an item with no conference, leaves the logo URL and the name
                // null.
                if (item != null) {
                    // read item.conference
                    itemConference = item.getConference();
                }


                if (itemConference != null) {
                    // read item.conference.logoUrl
                    itemConferenceLogoUrl = itemConference.getLogoUrl();
                    // read item.conference.name
                    itemConferenceName = itemConference.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage runs even with a null URL and also receives the default conference logo
            // drawable.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.conferenceLogo, itemConferenceLogoUrl, getDrawableFromResource(this.conferenceLogo, R.drawable.default_conference_logo));
            // A null name is passed to setText as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemConferenceName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
