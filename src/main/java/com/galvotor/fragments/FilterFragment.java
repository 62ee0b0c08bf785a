/*
 * Inflates R.layout.fragment_filter and builds a component list, here a single SortComponent for
 * the subclass's sort type. On OK every component saves into the parent list's options, and then
 * the list's onOptionsChanged runs; the components' state goes into outState and comes back
 * through savedInstanceState. The parent fragment must be a BaseListFragment.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.components.FilterComponent;
import com.galvotor.components.SortComponent;
import com.galvotor.config.Config;
import com.galvotor.options.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort and filter dialog of a list; shown through the list's child FragmentManager, it edits the
 * options of its parent list and reloads the list when confirmed.
 */
public abstract class FilterFragment extends DialogFragment {
    /**
     * Components of the current dialog: rebuilt in onCreateDialog, then read by the OK handler and
     * by onSaveInstanceState.
     */
    private List<FilterComponent> mComponents = new ArrayList<>();

    /**
     * The sort list shown by the sort component (SortComponent's type).
     */
    public abstract int getSortType();

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    public Options getOptions() {
        return getListFragment().getOptions();
    }

    private BaseListFragment getListFragment() {
        // Shown outside a BaseListFragment's child FragmentManager, this cast fails.
        return (BaseListFragment) getParentFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_filter, null);

        // Cleared so that only components bound to the newly inflated view are saved or written to
        // state.
        mComponents.clear();
        // savedInstanceState lets the component restore the choice its saveState wrote before
        // recreation.
        mComponents.add(new SortComponent(this, view, savedInstanceState, getSortType()));

        return new AlertDialog.Builder(getActivity())
                .setTitle(getConfig().t(R.string.actions_sort_by))
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // All components save before onOptionsChanged, so the reload sees the
                        // updated options.
                        for (FilterComponent component : mComponents) {
                            component.save();
                        }
                        getListFragment().onOptionsChanged();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        for (FilterComponent component : mComponents) {
            component.saveState(outState);
        }
    }
}
