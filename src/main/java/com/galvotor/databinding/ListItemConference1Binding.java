/*
 * Typed binding for one conference list row. It exposes the row's logo ImageView and a bindable
 * ConferenceListItem, and supplies static factories that inflate or bind
 * R.layout.list_item_conference_1. setItem is abstract, so storing the item and refreshing the
 * views belong to a concrete subclass.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvotor.R;
import com.galvotor.db1.vo.ConferenceListItem;

public abstract class ListItemConference1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView conferenceLogo;
  /**
   * getItem returns this field, and it is set through the abstract setItem.
   */
  @Bindable
  protected ConferenceListItem mItem;

  /**
   * The subclass passes in the logo view it found in the mapped layout.
   */
  protected ListItemConference1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView conferenceLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conferenceLogo = conferenceLogo;
  }

  public abstract void setItem(@Nullable ConferenceListItem item);

  @Nullable
  public ConferenceListItem getItem() {
    return mItem;
  }

  /**
   * Passing a parent with attachToRoot false gives the row the parent's layout parameters without
   * adding it, while true adds it at once.
   */
  @NonNull
  public static ListItemConference1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemConference1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Throws ClassCastException if the binding created for this layout is of another type.
    return (ListItemConference1Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.list_item_conference_1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemConference1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemConference1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the returned root has no parent layout parameters until it is
    // added somewhere.
    return (ListItemConference1Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.list_item_conference_1, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from list_item_conference_1, using the default component.
   */
  public static ListItemConference1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemConference1Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ListItemConference1Binding)bind(bindingComponent, view, R.layout.list_item_conference_1);
  }
}
