package com.galvotor.api.dto

import com.google.gson.annotations.SerializedName

/**
 * A conference as the API sends it (JSON in snake_case). Every parameter has a default, so Gson finds a
 * no-argument constructor and keeps the defaults for fields the JSON leaves out.
 */
data class ConferenceDto(
        val id: Long = 0,
        val name: String? = null,
        val subdomain: String? = null,
        val host: String? = null,
        val hostInternal: String? = null,
        val appId: String? = null,
        val sso: Boolean = false,
        val timezone: String? = null,
        val startDate: String? = null,
        val endDate: String? = null,
        val logoUrl: String? = null,
        val gaTrackingId: String? = null,
        val preferences: Preferences = Preferences(),
        val theme: ThemeDTO? = null,
        // anonymous users may enter
        @field:SerializedName("public") val isPublic: Boolean = false
) {
    /**
     * When the JSON has no preferences, or preferences without the flag, the defaults leave it
     * false.
     */
    data class Preferences(val hideEventChildrenOnFilter: Boolean = false)
}
