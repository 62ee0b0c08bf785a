package com.galvotor.db1.vo

import com.galvotor.api.dto.ConferenceDto

// a row of the conferences list
data class ConferenceListItem(val conference: ConferenceDto)
