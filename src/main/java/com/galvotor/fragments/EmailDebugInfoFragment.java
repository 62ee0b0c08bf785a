/*
 * Builds a plain-text report of the app version, the signed-in user, the current conference and
 * the device, shows it in a bare TextView, and on first creation launches a send intent that
 * carries the same report as its body. getDebugInfo reads Config and Build again on every call, so
 * the view and the mail are built separately but from the same sources.
 */
package com.galvotor.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;

/** Shows the app, user, conference and device details and hands them to an e-mail app. */
public class EmailDebugInfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setText(getDebugInfo());
        return text;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After a rotation or restore savedInstanceState is non-null, so the mail app is launched
        // only once and not on every recreation.
        if (savedInstanceState == null) {
            try {
                startActivity(getEmailIntent());
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "No e-mail app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public Intent getEmailIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the matching activities to apps that handle e-mail
        // messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Galvotor debug info");
        intent.putExtra(Intent.EXTRA_TEXT, getDebugInfo());
        return intent;
    }

    private String getDebugInfo() {
        Config config = getConfig();
        ConferenceDto conference = config.getConference();
        // With no conference set the third line reads "Conference: none"; every line ends in a
        // newline, so the report has four lines.
        return "App version: " + config.getAppInfo().getVersionName() + " (" + config.getAppInfo().getVersionCode() + ")\n"
                + "User: " + config.getEmail() + " (" + config.getUserId() + ")\n"
                + "Conference: " + (conference != null ? conference.getName() + " (" + conference.getId() + ")" : "none") + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")\n";
    }
}
