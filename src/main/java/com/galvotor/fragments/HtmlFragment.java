/*
 * Wraps one TextView in a ScrollView so that long HTML scrolls.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/** The HTML Router passes as "content", shown as styled text with working links. */
public class HtmlFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        // Missing args or a missing "content" give empty text instead of passing null to
        // Html.fromHtml.
        String content = getFragmentArgs() != null ? getFragmentArgs().getString("content") : null;
        text.setText(content != null ? Html.fromHtml(content) : "");
        // Without LinkMovementMethod the links from the HTML would show but not respond to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(text);
        return scroll;
    }
}
