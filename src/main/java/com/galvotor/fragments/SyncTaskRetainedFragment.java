package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.util.Log;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A retained, view-less fragment that runs a DataSyncTask off the main thread and hands its result to
 * the target fragment. A result that arrives while there is no attached target (the target is being
 * recreated) is kept until a target is back.
 */
public class SyncTaskRetainedFragment extends Fragment {
    private static final String TAG = "SyncTaskRetainedFragment";

    public interface ResultHandler {
        void handleResult(DataSyncTask.Result result);
    }

    private DataSyncTask.Result mPendingResult;

    public static SyncTaskRetainedFragment getInstance(Fragment target) {
        // One retained fragment per target id and tag: id 7, tag "list" gives
        // "SyncTaskRetainedFragment:7:list". The same target recreated finds it again.
        return attach(target, TAG + ":" + target.getId() + ":" + target.getTag(),
                new SyncTaskRetainedFragment());
    }

    /**
     * Finds the retained fragment with the tag in the target's FragmentManager, or adds the fresh one,
     * and makes the target its receiver.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends SyncTaskRetainedFragment> T attach(Fragment target, String tag, T fresh) {
        FragmentManager fm = target.getFragmentManager();
        T fragment = (T) fm.findFragmentByTag(tag);

        if (fragment == null) {
            fragment = fresh;
            // commit() is asynchronous. A second attach before it runs will not find this fragment
            // by tag.
            fm.beginTransaction().add(fragment, tag).commit();
        }

        // Set on every attach so the newest target instance receives results. The override below
        // delivers a pending one.
        fragment.setTargetFragment(target, 0);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained across configuration changes, so a running task and a pending result survive.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a restart the FragmentManager gives the new target instance without setTargetFragment
        if (mPendingResult != null) {
            deliver(mPendingResult);
        }
    }

    @Override
    public void setTargetFragment(Fragment fragment, int requestCode) {
        super.setTargetFragment(fragment, requestCode);

        // A null target keeps the result pending.
        if (fragment != null && mPendingResult != null) {
            deliver(mPendingResult);
        }
    }

    public void startTask(final DataSyncTask task) {
        onTaskStarted();

        Single.fromCallable(new Callable<DataSyncTask.Result>() {
            @Override
            public DataSyncTask.Result call() throws Exception {
                return task.run();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataSyncTask.Result>() {
                    @Override
                    public void accept(DataSyncTask.Result result) {
                        // Progress is hidden before the result is handed over.
                        onTaskFinished();
                        deliver(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On error nothing is delivered, and an earlier pending result stays.
                        Log.e(TAG, throwable.toString(), throwable);
                        onTaskFinished();
                    }
                });
    }

    protected void onTaskStarted() {
        // Override to show progress
    }

    protected void onTaskFinished() {
        // Override to hide progress
    }

    private void deliver(DataSyncTask.Result result) {
        Fragment target = getTargetFragment();

        // A target that is not a ResultHandler or not added gets nothing. Only the latest pending
        // result is kept.
        if (target instanceof ResultHandler && target.isAdded()) {
            // Cleared first, so a result is handed over only once.
            mPendingResult = null;
            ((ResultHandler) target).handleResult(result);
        } else {
            mPendingResult = result;
        }
    }
}
