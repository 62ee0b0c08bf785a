// PLACEHOLDER: joins the build so Router compiles; the screen comes with its issue.
package com.galvotor.activities;

public class MapActivity extends BaseActivity {
}
