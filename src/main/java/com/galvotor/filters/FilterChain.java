package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;

import java.util.List;

public class FilterChain
{
    // Whether the activity may go on (zOnCreate / zOnResume): the filters, less those the activity skips,
    // linked in order; the first that handles the request stops it.
    public static boolean filter(BaseActivity activity)
    {
        // An activity that isn't filterable skips every filter and always goes on.
        if (!activity.isFilterable())
        {
            return true;
        }

        List<Class<? extends Filter>> filtersToSkip = activity.getFiltersToSkip();
        Filter head = null;
        Filter tail = null;
        // The filters in running order. A new filter is added to this array.
        for (Filter filter : new Filter[] {new GimbalPermissionFilter(activity)})
        {
            // Matched by exact class, so skipping a filter doesn't skip its subclasses.
            if (filtersToSkip.contains(filter.getClass()))
            {
                continue;
            }
            if (head == null)
            {
                head = filter;
            }
            else
            {
                tail.setNext(filter);
            }
            tail = filter;
        }

        // When every filter is skipped, the activity goes on.
        return head == null || head.execute();
    }
}
