/*
 * Reuses the attendee list for the user's contacts: only the URI changes, to the users table with
 * a contact=true parameter appended by UriUtils, plus the "/contact" screen name.
 */
package com.galvotor.fragments;

import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class MyContactListFragment extends AttendeeListFragment {

    @Override
    public Uri getBaseUri() {
        Map<String, Object> params = new HashMap<>();
        params.put("contact", true);
        return UriUtils.appendParameters(ConferenceProvider.tableUri("users"), params);
    }

    @Override
    public String getScreenName() {
        return "/contact";
    }
}
