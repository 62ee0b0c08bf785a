/*
 * Shows one fragment, named by class in the launching intent, inside the activity_z_fragment
 * container, titled from the intent's extras. Only on first creation does it store the intent's
 * fragment args with setFragmentArgs and then instantiate and add the fragment under a fixed tag,
 * which getCurrentFragmentTag reports.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.galvotor.R;

/**
 * Hosts the fragment Router names in "fragment_class"; the fragment reads "fragment_args" through
 * getFragmentArgs().
 */
public class ZFragmentActivity extends BaseActivity {
    public static final String FRAGMENT_CLASS = "fragment_class";
    public static final String TITLE = "title";
    public static final String FULL_SCREEN = "full_screen";

    private static final String TAG_FRAGMENT = "z_fragment";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_z_fragment);

        Intent intent = getIntent();
        setDefaultTitle(intent.getStringExtra(TITLE));

        // Full screen hides both the toolbar view and the support action bar; the bar may be null,
        // hence the check.
        if (intent.getBooleanExtra(FULL_SCREEN, false)) {
            findViewById(R.id.toolbar).setVisibility(View.GONE);
            ActionBar bar = getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }

        // after a restart BaseActivity restores the args and the fragment manager the fragment
        if (savedInstanceState == null) {
            Bundle args = intent.getBundleExtra(FRAGMENT_ARGS);
            // An intent without args still gives the fragment an empty bundle, never null.
            setFragmentArgs(args != null ? args : new Bundle());

            // Fragment.instantiate builds the class from its name by reflection, so the extra must
            // name a Fragment subclass with a public no-argument constructor.
            Fragment fragment = Fragment.instantiate(this, intent.getStringExtra(FRAGMENT_CLASS));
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
