package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;

public class FilterChain
{
    // Whether the activity may go on (zOnCreate / zOnResume). The code names no Filter subclass yet, so the chain
    // is empty and always lets it go on. A filter, once written, is linked here with setNext() unless it is in
    // activity.getFiltersToSkip() (nothing is filtered when !activity.isFilterable()), and head.execute() decides.
    public static boolean filter(BaseActivity activity)
    {
        return true;
    }
}
