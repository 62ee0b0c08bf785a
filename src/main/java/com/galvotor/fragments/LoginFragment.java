/*
 * Runs the e-mail and password login form. onCreateView binds a LoginViewModel and the fragment
 * itself to the layout, whose click handlers call onClickLogin and onClickNeedHelp. A login first
 * checks that both fields are non-blank and disables the e-mail field. It then runs the view
 * model's login on an io thread and reports back on the main thread: success hands over to the
 * hosting BaseLoginActivity's onAuthentication, while failure logs, re-enables the field and shows
 * a toast. The Disposable of that request blocks repeated taps and is disposed when the fragment
 * is destroyed.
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
import com.galvotor.databinding.FragmentLoginBinding;
import com.galvotor.util.Log;
import com.galvotor.viewmodels.LoginViewModel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The login form (e-mail and password) of the BaseLoginActivity it sits in.
 */
public class LoginFragment extends BaseFragment {
    private static final String TAG = "LoginFragment";

    private FragmentLoginBinding mBinding;
    private LoginViewModel mViewModel;
    private Disposable mLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is created once per fragment instance, so entered values outlast a
        // rebuild of the view alone.
        if (mViewModel == null) {
            mViewModel = new LoginViewModel();
        }

        mBinding = FragmentLoginBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);
        mBinding.setViewModel(mViewModel);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // the toolbar is the form's own
        getBaseActivity().setupActionBar();
        getBaseActivity().setDefaultTitle(getConfig().t(R.string.actions_user_login));
    }

    public BaseLoginActivity getBaseLoginActivity() {
        return (BaseLoginActivity) getActivity();
    }

    public void onClickLogin(View view) {
        // A login still running makes further taps no-ops; a finished or failed Completable leaves
        // its observer disposed, so a new attempt is allowed.
        if (mLogin != null && !mLogin.isDisposed()) {
            return;
        }

        // Both fields are checked before bailing out, so one failing check never skips the other.
        boolean emailGiven = checkNotBlank(layout(R.id.email_layout), mViewModel.getEmail(), "mapbuzz_auth.email");
        boolean passwordGiven = checkNotBlank(layout(R.id.password_layout), mViewModel.getPassword(), "mapbuzz_auth.password");
        if (!emailGiven || !passwordGiven) {
            return;
        }

        // Stays off for the whole attempt; onLoginFailure turns it back on, and success leaves
        // this screen.
        mViewModel.getEmailEnabled().set(false);

        // Config is read here on the main thread and captured, so the io-thread action never calls
        // getConfig itself.
        final Config config = getConfig();
        mLogin = Completable.fromAction(() -> mViewModel.login(config))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginFailure);
    }

    public void onClickNeedHelp(View view) {
        getRouter().showResetPasswordScreen(mViewModel.getEmail(), null);
    }

    private void onLoginSuccess() {
        getBaseLoginActivity().onAuthentication();
    }

    private void onLoginFailure(Throwable e) {
        Log.e(TAG, e.toString(), e);

        mViewModel.getEmailEnabled().set(true);
        // getMessage may be null, and then the exception's toString is shown instead.
        Toast.makeText(getActivity(), e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_LONG).show();
    }

    private TextInputLayout layout(int layoutId) {
        return (TextInputLayout) mBinding.getRoot().findViewById(layoutId);
    }

    @Override
    public void onDestroy() {
        if (mLogin != null) {
            mLogin.dispose();
        }

        super.onDestroy();
    }
}
