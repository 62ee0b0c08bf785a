/*
 * Shows a web page full-screen: a WebView built in code, with JavaScript on, loads the "link_url"
 * string of the fragment arguments, and "/link" names the screen.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page inside the app: the "link_url" Router passes, loaded in a WebView. */
public class LinkFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // A plain WebViewClient keeps page loads inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getFragmentArgs().getString("link_url"));
        return webView;
    }

    @Override
    public String getScreenName() {
        return "/link";
    }
}
