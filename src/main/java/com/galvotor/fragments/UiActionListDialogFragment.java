package com.galvotor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.galvotor.activities.BaseActivity;
import com.galvotor.adapters.UiActionDialogListAdapter;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncUiActionToNetworkTask;
import com.galvotor.config.Config;
import com.galvotor.uiactions.UiAction;
import com.galvotor.util.Log;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The actions an item's row offers (its "more" button), as a list dialog. Choosing one that is neither disabled nor
 * pending performs it: the subclass records its effect locally, then the action is queued and sent to the server.
 */
public abstract class UiActionListDialogFragment extends DialogFragment {
    private static final String TAG = "UiActionListDialogFragment";

    private List<UiAction> mUiActions;

    /**
     * Shows the dialog of that class for the item the clicked view carries.
     */
    public static void showActions(View v, String dialogFragmentClassName) {
        // A view's context can be a ContextWrapper around the activity. A chain with no
        // FragmentActivity in it makes the cast throw.
        FragmentActivity activity = findActivity(v.getContext());
        UiActionListDialogFragment fragment =
                (UiActionListDialogFragment) Fragment.instantiate(activity, dialogFragmentClassName);
        // Arguments are set before show, so the subclass reads them when creating the dialog.
        fragment.setArguments(fragment.getArgumentsFor(v));
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    private static FragmentActivity findActivity(Context context) {
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    /**
     * The dialog's arguments: what it needs to know of the item the view carries.
     */
    protected abstract Bundle getArgumentsFor(View v);

    public abstract String getTitle();

    /**
     * The actions offered on the item of the arguments.
     */
    public abstract List<UiAction> getUiActions();

    /**
     * Records the chosen action's effect on the item in the conference database (before the server has it).
     */
    public abstract void onUiActionSelected(UiAction action);

    public Config getConfig() {
        return ((BaseActivity) getActivity()).getConfig();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept, so the clicked index maps to the same list the adapter shows.
        mUiActions = getUiActions();

        return new AlertDialog.Builder(getActivity())
                .setTitle(getTitle())
                .setAdapter(new UiActionDialogListAdapter(getActivity(), mUiActions),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UiAction action = mUiActions.get(which);
                                // Choosing a disabled or pending action only closes the dialog.
                                if (!action.isDisabled() && !action.isPending()) {
                                    perform(action);
                                }
                            }
                        })
                .create();
    }

    public void perform(UiAction action) {
        Config config = getConfig();

        // The local effect is recorded first, so screens show it before the server answers.
        onUiActionSelected(action);
        // queue(config) runs on the calling thread. Only the send runs on the io thread.
        final SyncUiActionToNetworkTask task = new SyncUiActionToNetworkTask(config, action, action.queue(config));

        // no screen waits for the answer: the queue row shows it
        Single.fromCallable(new Callable<DataSyncTask.Result>() {
            @Override
            public DataSyncTask.Result call() {
                return task.run();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<DataSyncTask.Result>() {
                    @Override
                    public void accept(DataSyncTask.Result result) {
                        Log.v(TAG, "Action sent: " + result.isSuccess() + " " + result.getResult());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, throwable.toString(), throwable);
                    }
                });
    }
}
