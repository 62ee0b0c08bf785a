/*
 * Renders a Mustache template with JSON data into HTML and shows it in a WebView. onCreateView
 * reads "template" and "json" from the fragment arguments and loads the output of render as HTML
 * text.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.github.mustachejava.DefaultMustacheFactory;
import com.google.gson.Gson;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

/** A page rendered from the mustache "template" Router passes with the data of its "json", shown in a WebView. */
public class MustacheFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getFragmentArgs();
        WebView webView = new WebView(getActivity());
        webView.loadDataWithBaseURL(null, render(args.getString("template"), args.getString("json")),
                "text/html", "utf-8", null);
        return webView;
    }

    static String render(String template, String json) {
        // JSON becomes a Map used as the scope, and without JSON the scope is null; a null
        // template compiles as empty, so render then returns an empty string.
        Object scope = json != null ? new Gson().fromJson(json, Map.class) : null;
        StringWriter writer = new StringWriter();
        new DefaultMustacheFactory().compile(new StringReader(template != null ? template : ""), "page")
                .execute(writer, scope);
        return writer.toString();
    }
}
