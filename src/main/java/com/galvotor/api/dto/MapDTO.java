package com.galvotor.api.dto;

/**
 * Holds the map_viewer values the app tells apart.
 */
public class MapDTO {
    // map_viewer of maps shown with Mapwize (the others use the app's own map viewer)
    public static final String VIEWER_MAPWIZE = "MAPWIZE";
}
