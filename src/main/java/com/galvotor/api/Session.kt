package com.galvotor.api

import android.accounts.Account
import com.galvotor.api.dto.ConferenceDto

/**
 * Who uses the app (the account) on which conference; appConference is the app's home conference,
 * the one the conferences list returns to.
 */
data class Session(val account: Account, val conference: ConferenceDto, val appConference: ConferenceDto)
