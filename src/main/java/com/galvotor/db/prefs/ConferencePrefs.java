package com.galvotor.db.prefs;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Settings of the conference the PrefsManager was made for.
 */
public class ConferencePrefs {
    private static final String PORTRAIT_LAUNCH_SCREEN_URL = "portrait_launch_screen_url";
    private static final String THEME_SETTINGS = "theme_settings";
    // written by the translations sync (type 1000): one entry per string resource name
    private static final String TRANSLATION_PREFIX = "translation_";
    // written by the disabled action types sync (type 1100)
    private static final String DISABLED_ACTION_TYPES = "disabled_action_types";

    public static void setPortraitLaunchScreenUrl(PrefsManager p, String url) {
        // apply() writes to disk asynchronously. Readers in this process see the new value at
        // once.
        p.getConferencePrefs().edit().putString(PORTRAIT_LAUNCH_SCREEN_URL, url).apply();
    }

    // ThemeDTO.ThemeSettingsDTO as JSON, or null
    public static String getThemeSettings(PrefsManager p) {
        return p.getConferencePrefs().getString(THEME_SETTINGS, null);
    }

    public static void setThemeSettings(PrefsManager p, String json) {
        p.getConferencePrefs().edit().putString(THEME_SETTINGS, json).apply();
    }

    // The conference's text for the string resource of that name, or null
    public static String getTranslation(PrefsManager p, String resourceName) {
        // The key is the prefix plus the resource name. For example "app_name" is stored under
        // "translation_app_name".
        return p.getConferencePrefs().getString(TRANSLATION_PREFIX + resourceName, null);
    }

    public static Set<String> getDisabledActionTypes(PrefsManager p) {
        // Gives an empty set when the sync never stored one. Callers must not modify the returned
        // set.
        return p.getConferencePrefs().getStringSet(DISABLED_ACTION_TYPES, Collections.<String>emptySet());
    }

    // Replaces the conference's translations: string resource name -> text
    public static void setTranslations(PrefsManager p, Map<String, String> translations) {
        SharedPreferences.Editor editor = p.getConferencePrefs().edit();
        // Every old translation is removed first, so a resource name missing from the new map
        // falls back to null and not to a stale text.
        for (String key : p.getConferencePrefs().getAll().keySet()) {
            if (key.startsWith(TRANSLATION_PREFIX)) {
                editor.remove(key);
            }
        }
        for (Map.Entry<String, String> translation : translations.entrySet()) {
            // Removals and puts share one editor. A name that is both removed and put keeps the
            // new text, and readers see the whole swap at once.
            editor.putString(TRANSLATION_PREFIX + translation.getKey(), translation.getValue());
        }
        editor.apply();
    }

    public static void setDisabledActionTypes(PrefsManager p, Set<String> actionTypes) {
        p.getConferencePrefs().edit().putStringSet(DISABLED_ACTION_TYPES, actionTypes).apply();
    }
}
