package com.galvotor.ui;

import android.graphics.Color;
import android.text.TextUtils;

import com.galvotor.api.dto.ThemeDTO;

/**
 * The conference theme as the binding layouts read it (the "theme" variable).
 */
public class ThemeBinder {
    // the app's accent when the conference sets no colour
    private static final int DEFAULT_ACCENT_COLOR = 0xFF1A73E8;

    private final ThemeDTO.ThemeSettingsDTO mSettings;

    public ThemeBinder(ThemeDTO.ThemeSettingsDTO settings) {
        mSettings = settings;
    }

    // the conference's primary colour (ARGB), the tint of the flow buttons
    public int getAccentColor() {
        // A null settings, body or colour falls through to the default.
        String color = mSettings != null && mSettings.body != null ? mSettings.body.primaryColor : null;
        if (!TextUtils.isEmpty(color)) {
            try {
                // Accepts "#RRGGBB", "#AARRGGBB" and the colour names Color.parseColor knows.
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // an unreadable colour keeps the default
            }
        }

        return DEFAULT_ACCENT_COLOR;
    }
}
