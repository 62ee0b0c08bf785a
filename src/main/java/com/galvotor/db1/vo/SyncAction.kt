package com.galvotor.db1.vo

/**
 * One sync of a kind of data (a row of GalvotorDatabase's sync_actions): when it ran, for which search terms,
 * and its error (null when it worked or still runs).
 */
data class SyncAction(val id: Long, val type: String, val terms: String, val startedAt: Long, val finishedAt: Long?,
                      val error: String?) {

    // an error is news only just after its sync ended
    fun isFinishOutdated(): Boolean = finishedAt == null || System.currentTimeMillis() - finishedAt > OUTDATED_MS

    companion object {
        /**
         * 60 000 ms. An unfinished sync (finishedAt null) also counts as outdated.
         */
        const val OUTDATED_MS = 60 * 1000L
    }
}
