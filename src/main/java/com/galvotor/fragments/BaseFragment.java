package com.galvotor.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.util.Router;

public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        // Fails unless the host is a BaseActivity. Before attach getActivity is null, so getConfig
        // and getRouter throw.
        return (BaseActivity) getActivity();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    public Router getRouter() {
        return getBaseActivity().getRouter();
    }

    /**
     * The fragment's own arguments when it was given some (a home tab), else the arguments the hosting activity
     * was started with; both are kept across restarts.
     */
    public Bundle getFragmentArgs() {
        Bundle args = getArguments();
        // getArguments is null when none were set, which sends the lookup to the activity.
        return args != null ? args : getBaseActivity().getFragmentArgs();
    }

    /**
     * The name this screen is tracked under; null tracks nothing.
     */
    public String getScreenName() {
        return null;
    }

    public String getSectionType() {
        return null;
    }

    // Shows "<field> can't be blank" under the field when the value is empty; false then
    protected boolean checkNotBlank(TextInputLayout layout, String value, String fieldKey) {
        boolean given = !TextUtils.isEmpty(value);

        // A null error clears any earlier message. When blank, the translated field name is
        // followed by the translated "can't be blank" message.
        layout.setError(given ? null : getConfig().t(fieldKey) + " " + getConfig().t(R.string.errors_cant_be_blank));
        return given;
    }

    public void setupMenuItems(Menu menu) {
        // Override to add menu items
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        setupMenuItems(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        String screenName = getScreenName();
        // Tracked on every resume, so returning from another screen counts again.
        if (screenName != null) {
            getBaseActivity().trackScreen(screenName);
        }
    }
}
