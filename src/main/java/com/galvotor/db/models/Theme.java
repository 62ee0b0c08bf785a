package com.galvotor.db.models;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.prefs.PrefsManager;

public class Theme {
    // The theme settings of the conference, stored when the session switched to it; null when it has none
    public static ThemeDTO.ThemeSettingsDTO findSettings(PrefsManager prefsManager) {
        String json = ConferencePrefs.getThemeSettings(prefsManager);

        // A malformed stored value makes Gson throw JsonSyntaxException rather than return null.
        return json == null ? null : Galvotor.GSON.fromJson(json, ThemeDTO.ThemeSettingsDTO.class);
    }
}
