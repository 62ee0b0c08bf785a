/*
 * String helpers for blank checks, joining and list-to-array conversion.
 */
package com.galvotor.api.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    public static String[] toArray(List<String> list) {
        // The array is sized to the list, so toArray fills it and allocates no second array.
        return list.toArray(new String[list.size()]);
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only strings count as empty too.
        return s == null || s.trim().length() == 0;
    }

    // Joins the non-empty parts only, so that an all-empty list gives ""
    public static String join(List<String> parts, String separator) {
        List<String> nonEmpty = new ArrayList<>();
        for (String part : parts) {
            if (!isEmpty(part)) {
                nonEmpty.add(part);
            }
        }
        // For ["A", null, " ", "B"] and ", " this gives "A, B".
        return TextUtils.join(separator, nonEmpty);
    }
}
