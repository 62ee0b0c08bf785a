/*
 * Shows Janrain's providers as full-width buttons in a RecyclerView. Tapping one opens Janrain's
 * sign-in dialog; the token it returns becomes the JWT of a LoginForm, and LoginViewModel.login
 * runs on an RxJava IO thread. The result comes back on the main thread: success calls the hosting
 * BaseLoginActivity's onAuthentication, and an error is logged and shown as a toast. The mLogin
 * subscription keeps a second login from starting while one runs and is disposed in onDestroy.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseLoginActivity;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.config.Config;
import com.galvotor.databinding.FragmentJanrainProviderListBinding;
import com.galvotor.util.Log;
import com.galvotor.viewmodels.LoginViewModel;
import com.janrain.android.Jump;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The "Login SSO" flow: the sign-in providers of Janrain; the picked one answers a token the app signs in with.
 */
public class JanrainProviderListFragment extends BaseFragment {
    private static final String TAG = "JanrainProviderList";

    /**
     * Non-null and not disposed means a login is running; an RxJava lambda subscriber reports
     * disposed once it completes or fails, so another provider can then be tried.
     */
    private Disposable mLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentJanrainProviderListBinding binding = FragmentJanrainProviderListBinding.inflate(inflater, container, false);
        binding.janrainProviderListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The provider list is read once, when the view is created.
        binding.janrainProviderListRv.setAdapter(new ProviderAdapter(Jump.getProviders()));

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getBaseActivity().setDefaultTitle(getConfig().t(R.string.actions_user_login));
    }

    private void onProviderPicked(String provider) {
        // A tap while a login request is still running is ignored.
        if (mLogin != null && !mLogin.isDisposed()) {
            return;
        }

        Jump.showSignInDialogForProvider(provider, new Jump.SignInResultHandler() {
            @Override
            public void onSuccess(String token) {
                login(token);
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void login(String token) {
        // Captured as finals for the lambda that runs on the IO thread.
        final Config config = getConfig();
        final LoginForm form = new LoginForm();
        form.setJwt(token);
        // fromAction runs login synchronously on Schedulers.io(); any exception it throws arrives
        // as onError.
        mLogin = Completable.fromAction(() -> LoginViewModel.login(config, form))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> ((BaseLoginActivity) getActivity()).onAuthentication(), e -> {
                    Log.e(TAG, e.toString(), e);
                    // A throwable without a message falls back to toString, e.g.
                    // "java.lang.NullPointerException".
                    Toast.makeText(getActivity(), e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_LONG).show();
                });
    }

    @Override
    public void onDestroy() {
        if (mLogin != null) {
            // Disposing drops the pending result, so neither callback reaches a destroyed
            // fragment.
            mLogin.dispose();
        }

        super.onDestroy();
    }

    /**
     * One full-width Button per provider name, with the name as its label.
     */
    private class ProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> mProviders;

        ProviderAdapter(List<String> providers) {
            mProviders = providers;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Button button = new Button(parent.getContext());
            button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // button.
            return new RecyclerView.ViewHolder(button) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String provider = mProviders.get(position);
            ((Button) holder.itemView).setText(provider);
            // The listener is set again on every bind because holders are reused for other
            // positions.
            holder.itemView.setOnClickListener(v -> onProviderPicked(provider));
        }

        @Override
        public int getItemCount() {
            return mProviders.size();
        }
    }
}
