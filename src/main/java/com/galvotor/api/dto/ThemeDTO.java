/*
 * Mirrors the conference theme's nested settings as Gson parses them. Any level stays null when
 * the JSON leaves it out.
 */
package com.galvotor.api.dto;

public class ThemeDTO {
    public ThemeSettingsDTO settings;

    public static class ThemeSettingsDTO {
        public IconsDTO icons;
        public BodyDTO body;

        public static class IconsDTO {
            // the icon font is stored as <filesDir>/fonts/font_<fontId>
            public String fontId;
            public String color;
        }

        public static class BodyDTO {
            public String primaryColor;
        }
    }
}
