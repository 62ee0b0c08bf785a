/*
 * Base activity exposing shared key strings for url, place, venue and API key, plus an empty
 * overridable button callback.
 */
package com.galvotor.mapwize

import android.support.v7.app.AppCompatActivity

open class BaseMapwizeActivity : AppCompatActivity() {
    companion object {
        val URL = "url"
        val PLACE_ID = "place_id"
        val VENUE_ID = "venue_id"
        val API_KEY = "api_key"
    }

    open fun onInformationButtonClicked(placeId: String) {
    }
}
