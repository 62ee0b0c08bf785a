/*
 * Declares the typed binding for the upload-photo layout. It exposes the layout's two toolbars and
 * one button as final fields and holds three bindable variables (theme, fragment, view model),
 * whose setters are left to FragmentUploadPhotoBindingImpl. Its static inflate and bind factories
 * all pass R.layout.fragment_upload_photo to DataBindingUtil or ViewDataBinding.bind and cast the
 * result, so callers get this type without naming the implementation class.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvotor.R;
import com.galvotor.fragments.UploadPhotoFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.UploadPhotoViewModel;

public abstract class FragmentUploadPhotoBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar bottomToolbar;
  @NonNull
  public final Button button2;
  @NonNull
  public final Toolbar toolbar;
  /**
   * The getters below read these fields. The subclass setters write them and also mark the
   * matching dirty bit and request a rebind.
   */
  @Bindable
  protected ThemeBinder mTheme;
  @Bindable
  protected UploadPhotoFragment mFragment;
  @Bindable
  protected UploadPhotoViewModel mViewModel;

  /**
   * Receives the views the subclass already picked out of the mapped layout. _localFieldCount is
   * the number of observable fields the subclass tracks, which is seven in
   * FragmentUploadPhotoBindingImpl.
   */
  protected FragmentUploadPhotoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Toolbar bottomToolbar, Button button2, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomToolbar = bottomToolbar;
    this.button2 = button2;
    this.toolbar = toolbar;
  }

  public abstract void setTheme(@Nullable ThemeBinder theme);

  @Nullable
  public ThemeBinder getTheme() {
    return mTheme;
  }

  public abstract void setFragment(@Nullable UploadPhotoFragment fragment);

  @Nullable
  public UploadPhotoFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable UploadPhotoViewModel viewModel);

  @Nullable
  public UploadPhotoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, root with attachToRoot false only
   * supplies layout parameters, while true adds the new view to root.
   */
  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast throws ClassCastException if the binding created for this layout is not a
    // FragmentUploadPhotoBinding.
    return (FragmentUploadPhotoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_upload_photo, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return (FragmentUploadPhotoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_upload_photo, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_upload_photo instead of inflating a new one.
   */
  public static FragmentUploadPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUploadPhotoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentUploadPhotoBinding)bind(bindingComponent, view, R.layout.fragment_upload_photo);
  }
}
