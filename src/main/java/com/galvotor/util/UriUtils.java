/*
 * Appends query parameters to a Uri, dropping null, empty and "-1" values, and parses URL strings
 * that may carry HTML-escaped ampersands.
 */
package com.galvotor.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class UriUtils {
    private static final String TAG = "UriUtils";

    /**
     * A null params returns the input Uri itself; otherwise the Uri is rebuilt, even if every
     * value is skipped, with parameters in the map's iteration order.
     */
    public static Uri appendParameters(Uri uri, Map<String, Object> params) {
        Uri result = uri;
        if (params != null) {
            Uri.Builder b = uri.buildUpon();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object value = e.getValue();
                if (value != null) {
                    String stringVal = value.toString();
                    if (!TextUtils.isEmpty(stringVal) && !stringVal.equals("-1")) {
                        b.appendQueryParameter(e.getKey(), stringVal);
                    }
                }
            }
            result = b.build();
        }
        return result;
    }

    /**
     * Single-value form of appendParameters with the same skip rule; the Uri is rebuilt only when
     * the value is kept.
     */
    public static Uri appendParameter(Uri uri, String name, Object value) {
        Uri result = uri;
        if (value != null) {
            String stringVal = value.toString();
            if (!TextUtils.isEmpty(stringVal) && !stringVal.equals("-1")) {
                Uri.Builder b = uri.buildUpon();
                b.appendQueryParameter(name, stringVal);
                result = b.build();
            }
        }
        return result;
    }

    public static Uri parseUrl(String url) {
        Uri result = null;
        try {
            // Turn HTML-escaped ampersands back into plain ones; Uri decodes each part when it is read
            url = url.replace("&amp;", "&");
            result = Uri.parse(url);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return result;
    }
}
