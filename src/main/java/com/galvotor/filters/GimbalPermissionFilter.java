package com.galvotor.filters;

import android.content.Intent;

import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.BeaconBenefitsActivity;
import com.galvotor.db.prefs.GlobalPrefs;

// After an upgrade or a reset (CheckAppStateStep sets the flag) the beacon feature first explains itself and asks
// for its location permission: the next screen is BeaconBenefitsActivity, which clears the flag.
public class GimbalPermissionFilter extends Filter
{
    public GimbalPermissionFilter(BaseActivity activity)
    {
        super(activity);
    }

    @Override
    public boolean filter()
    {
        BaseActivity activity = getActivity();
        // BeaconBenefitsActivity must pass itself, or it would restart itself forever. Gimbal off,
        // no check pending, or permissions already granted all let the activity go on.
        if (activity instanceof BeaconBenefitsActivity
                || !getConfig().getAppInfo().isGimbalEnabled()
                || !GlobalPrefs.isGimbalPermissionCheckRequired(getConfig().getPrefsManager())
                || activity.checkGimbalPermissions())
        {
            return true;
        }

        // The current activity finishes and false stops its setup; the flag stays set until
        // BeaconBenefitsActivity clears it.
        activity.startActivity(new Intent(activity, BeaconBenefitsActivity.class));
        activity.finish();
        return false;
    }
}
