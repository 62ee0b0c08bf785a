/*
 * Abstract binding type for the fragment_onboarding_welcome_galvotor layout. It exposes the
 * continue and skip buttons plus the bindable fragment and view-model variables. Its static
 * inflate and bind factories create instances through DataBindingUtil. Its setters are abstract,
 * so the concrete binding can mark its dirty bits and rebind.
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
import android.widget.Button;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.fragments.OnboardingWelcomeGalvotorFragment;
import com.galvotor.viewmodels.OnboardingWelcomeViewModel;

public abstract class FragmentOnboardingWelcomeGalvotorBinding extends ViewDataBinding {
  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView skipBtn;

  @Bindable
  protected OnboardingWelcomeGalvotorFragment mFragment;

  @Bindable
  protected OnboardingWelcomeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The two views are
   * passed in from the subclass's mapped bindings array.
   */
  protected FragmentOnboardingWelcomeGalvotorBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, Button continueBtn, TextView skipBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.skipBtn = skipBtn;
  }

  /**
   * Storing the fragment here also lets the subclass rebuild the click listeners that call it.
   */
  public abstract void setFragment(
      @Nullable OnboardingWelcomeGalvotorFragment fragment);

  @Nullable
  public OnboardingWelcomeGalvotorFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable OnboardingWelcomeViewModel viewModel);

  @Nullable
  public OnboardingWelcomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentOnboardingWelcomeGalvotorBinding>inflate(inflater, R.layout.fragment_onboarding_welcome_galvotor, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return DataBindingUtil.<FragmentOnboardingWelcomeGalvotorBinding>inflate(inflater, R.layout.fragment_onboarding_welcome_galvotor, null, false, bindingComponent);
  }

  public static FragmentOnboardingWelcomeGalvotorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOnboardingWelcomeGalvotorBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must already be inflated from this layout. The cast relies on ViewDataBinding.bind
    // creating the binding class registered for that layout id.
    return (FragmentOnboardingWelcomeGalvotorBinding)bind(bindingComponent, view, R.layout.fragment_onboarding_welcome_galvotor);
  }
}
