package com.galvotor.activities;

import com.galvotor.mapwize.BaseMapwizeActivity;

// Never reached while Mapwize is off (MapwizeHelper.isMapwizeEnabled is false).
public class MapwizeActivity extends BaseMapwizeActivity {
}
