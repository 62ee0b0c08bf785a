package com.galvotor.viewmodels

import com.galvotor.db1.vo.SyncAction

// a sync error the screen has dealt with, and when it showed it
data class SyncActionLog(val syncAction: SyncAction, val displayed: Boolean, val displayTime: Long)
