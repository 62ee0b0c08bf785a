// PLACEHOLDER: joins the build so Router compiles; the screen comes with its issue.
package com.galvotor.activities;

import com.galvotor.mapwize.BaseMapwizeActivity;

public class MapwizeActivity extends BaseMapwizeActivity {
}
