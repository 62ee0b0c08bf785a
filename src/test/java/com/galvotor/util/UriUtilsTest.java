/*
 * Checks UriUtils: appendParameters and appendParameter skip unset values, and parseUrl turns
 * "&amp;" into a separator while keeping encoded separators inside their value.
 */
package com.galvotor.util;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {
    private static final Uri BASE = Uri.parse("content://com.clubhouse.events.contentproviders.ConferenceProvider/events");

    @Test
    public void appendParametersDropsNullEmptyAndMinusOne() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("query_type", 7);
        // Both the long -1L and the int -1 count as unset.
        params.put("track_id", -1L);
        params.put("terms", "");
        params.put("tag_ids", null);
        params.put("mine", true);

        Uri uri = UriUtils.appendParameters(BASE, params);

        // Only query_type and mine survive, in insertion order because the map is a LinkedHashMap.
        assertEquals(BASE + "?query_type=7&mine=true", uri.toString());
        // A null map returns the base URI unchanged.
        assertEquals(BASE, UriUtils.appendParameters(BASE, null));
    }

    @Test
    public void appendParameterKeepsTheUriForAnUnsetValue() {
        assertEquals(BASE, UriUtils.appendParameter(BASE, "limit", -1));
        assertEquals("5", UriUtils.appendParameter(BASE, "limit", 5).getQueryParameter("limit"));
    }

    @Test
    public void parseUrlUnescapesHtmlAmpersandsAndKeepsEncodedSeparatorsInTheirValue() {
        // "&amp;" is read as "&", which splits the query into map_id and feature_name, and "%20"
        // decodes to a space.
        Uri uri = UriUtils.parseUrl("http://localhost/map_feature?map_id=3&amp;feature_name=Hall%20A");

        assertEquals("/map_feature", uri.getPath());
        assertEquals("3", uri.getQueryParameter("map_id"));
        assertEquals("Hall A", uri.getQueryParameter("feature_name"));
        // "%26" and "%3D" decode inside q's value to "a&b=c" without splitting it.
        assertEquals("a&b=c", UriUtils.parseUrl("http://localhost/x?q=a%26b%3Dc&r=1").getQueryParameter("q"));
    }
}
