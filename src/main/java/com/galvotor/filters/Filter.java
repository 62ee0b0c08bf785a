package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;

/**
 * One link in a chain of filters. setNext sets the filter that runs after this one.
 */
public abstract class Filter
{
    private static final String TAG = "Filter";
    private BaseActivity mActivity;
    private Filter mNextFilter;

    public Filter(BaseActivity activity)
    {
        mActivity = activity;
    }

    public BaseActivity getActivity()
    {
        return mActivity;
    }

    public Config getConfig()
    {
        return mActivity.getConfig();
    }

    public void setNext(Filter nextFilter)
    {
        mNextFilter = nextFilter;
    }

    // Returns true if the request hasn't been handled by this filter and should
    // be passed to next one
    public abstract boolean filter();

    /**
     * Runs this filter, then the rest of the chain for as long as each filter passes the request
     * on. Returns true only when every filter in the chain passed it on.
     */
    public boolean execute()
    {
        boolean passOn = filter();

        if (passOn)
        {
            if (mNextFilter != null)
            {
                return mNextFilter.execute();
            }
        }

        return passOn;
    }

    public String getLogTag()
    {
        // Include the name of the concrete class
        return this.getClass().getName();
    }
}
