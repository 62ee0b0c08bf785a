/*
 * Collects first name, last name, email and password through a data-bound view model and checks
 * that each is filled in. It then runs the view model's sign-up on an IO thread and passes success
 * on to the hosting BaseLoginActivity. One Disposable field does two jobs: it blocks repeated taps
 * while a sign-up runs, and onDestroy disposes it.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseLoginActivity;
import com.galvotor.config.Config;
import com.galvotor.databinding.FragmentSignUpBinding;
import com.galvotor.util.Log;
import com.galvotor.viewmodels.SignUpViewModel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-up in the login flow: creates the user on the server, then signs them in (BaseLoginActivity.onAuthentication).
 */
public class SignUpFragment extends BaseFragment {
    private static final String TAG = "SignUpFragment";

    private FragmentSignUpBinding mBinding;
    private SignUpViewModel mViewModel;
    private Disposable mSignUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only when the field is null, so a recreated view binds to the same view model and
        // keeps the input typed so far.
        if (mViewModel == null) {
            mViewModel = new SignUpViewModel();
        }

        mBinding = FragmentSignUpBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);
        mBinding.setViewModel(mViewModel);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getBaseActivity().setupActionBar();
        getBaseActivity().setDefaultTitle(getConfig().t("actions.user.sign_up"));
    }

    public void onClickSubmit(View view) {
        // A tap is ignored while the previous subscription is still not disposed.
        if (mSignUp != null && !mSignUp.isDisposed()) {
            return;
        }

        // Uses &= rather than &&, so every checkNotBlank call runs and each blank field gets its
        // own error, not just the first one.
        boolean given = checkNotBlank(layout(R.id.first_name_layout), SignUpViewModel.text(mViewModel.getFirstNameInput()), "user.first_name");
        given &= checkNotBlank(layout(R.id.last_name_layout), SignUpViewModel.text(mViewModel.getLastNameInput()), "user.last_name");
        given &= checkNotBlank(layout(R.id.email_layout), SignUpViewModel.text(mViewModel.getEmailInput()), "mapbuzz_auth.email");
        given &= checkNotBlank(layout(R.id.password_layout), mViewModel.getPasswordInput().get(), "mapbuzz_auth.password");
        if (!given) {
            return;
        }

        // Submitting is cleared only on failure; on success the activity takes over the flow.
        mViewModel.setSubmitting(true);
        // Read here on the main thread and captured, so the action on the IO thread does not call
        // getConfig itself.
        final Config config = getConfig();
        mSignUp = Completable.fromAction(() -> mViewModel.signUp(config))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> ((BaseLoginActivity) getActivity()).onAuthentication(), this::onSignUpFailure);
    }

    private void onSignUpFailure(Throwable e) {
        Log.e(TAG, e.toString(), e);

        mViewModel.setSubmitting(false);
        // A throwable with a null message still shows something, because Throwable.toString then
        // gives its class name.
        Toast.makeText(getActivity(), e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_LONG).show();
    }

    private TextInputLayout layout(int layoutId) {
        return (TextInputLayout) mBinding.getRoot().findViewById(layoutId);
    }

    @Override
    public void onDestroy() {
        // Disposing drops a result that is still pending, so neither callback runs against the
        // activity of a destroyed fragment.
        if (mSignUp != null) {
            mSignUp.dispose();
        }

        super.onDestroy();
    }
}
