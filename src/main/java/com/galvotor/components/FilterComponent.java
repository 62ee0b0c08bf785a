package com.galvotor.components;

import android.os.Bundle;
import android.view.View;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.Options;

/**
 * One part (sort, tags, ...) of a FilterFragment. It edits the options of the filtered list:
 * save() writes the chosen values into them. The constructor calls nothing overridable,
 * so subclasses may read their own state once their fields are set.
 */
public abstract class FilterComponent {
    private FilterFragment mFragment;

    public FilterComponent(FilterFragment fragment, View parentView, Bundle savedState) {
        mFragment = fragment;
    }

    public BaseActivity getBaseActivity() {
        // Each getter asks the fragment on every call, so it always reflects the fragment's
        // current activity, config and options.
        return mFragment.getBaseActivity();
    }

    public Config getConfig() {
        return mFragment.getConfig();
    }

    public Options getOptions() {
        return mFragment.getOptions();
    }

    /**
     * saveState writes the component's state into a Bundle. save() is separate and writes the
     * chosen values into the options.
     */
    public abstract void saveState(Bundle bundle);

    public abstract void save();
}
