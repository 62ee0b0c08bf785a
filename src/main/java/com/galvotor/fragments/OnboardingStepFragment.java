package com.galvotor.fragments;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.FlowActivity;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.util.Log;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * A step of the onboarding flow: skip and done go on to the next step of the FlowActivity; outside a flow
 * (Router.showSetPassword, showResetPasswordScreen) done goes on to the onboarding after the step, or home.
 */
public abstract class OnboardingStepFragment extends BaseFragment {
    private static final String TAG = "OnboardingStep";

    private Disposable mRequest;

    public String skipBtnLabel() {
        return getConfig().t(R.string.actions_skip);
    }

    public int skipBtnVisibility() {
        return View.VISIBLE;
    }

    public void onClickSkip(View view) {
        nextStep();
    }

    public ThemeBinder getTheme() {
        return new ThemeBinder(getBaseActivity().getThemeSettings());
    }

    @Nullable
    public FlowActivity getFlowActivity() {
        // Null outside a FlowActivity, so callers must check before using it.
        return getActivity() instanceof FlowActivity ? (FlowActivity) getActivity() : null;
    }

    public void nextStep() {
        if (getFlowActivity() != null) {
            getFlowActivity().nextStep();
        } else {
            getBaseActivity().goRoot();
        }
    }

    // Runs the server request off the main thread, then goes on (or shows the error)
    protected void request(Action request, Action onDone) {
        // While a request is running, further calls do nothing, and onBusy is not called again.
        if (mRequest != null && !mRequest.isDisposed()) {
            return;
        }
        onBusy(true);
        mRequest = Completable.fromAction(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Busy ends before onDone runs.
                    onBusy(false);
                    onDone.run();
                }, e -> {
                    Log.e(TAG, e.toString(), e);
                    onBusy(false);
                    // A throwable without a message shows its toString instead.
                    Toast.makeText(getActivity(), e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_LONG).show();
                });
    }

    /**
     * A hook for subclasses; it does nothing here.
     */
    protected void onBusy(boolean busy) {
    }

    @Override
    public void onDestroy() {
        // Disposing means no callback reaches a destroyed fragment.
        if (mRequest != null) {
            mRequest.dispose();
        }

        super.onDestroy();
    }
}
