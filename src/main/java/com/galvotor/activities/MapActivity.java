package com.galvotor.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvotor.R;
import com.galvotor.fragments.MapFragment;

/**
 * Shows a map ("MAP_ID") in a MapFragment; "FEATURE_ID" and "FEATURE_NAME" highlight a feature on it.
 */
public class MapActivity extends BaseActivity {
    public static final String MAP_ID = "MAP_ID";
    public static final String FEATURE_ID = "FEATURE_ID";
    public static final String FEATURE_NAME = "FEATURE_NAME";

    private static final String TAG_FRAGMENT = "map_fragment";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_z_fragment);
        setDefaultTitle(getConfig().t("map", R.string.map));

        // after a restart BaseActivity restores the args and the fragment manager the fragment
        if (savedInstanceState == null) {
            setFragmentArgs(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());

            Fragment fragment = Fragment.instantiate(this, MapFragment.class.getName());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, TAG_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public String getCurrentFragmentTag() {
        return TAG_FRAGMENT;
    }
}
