package com.galvotor.db1

import com.galvotor.db1.vo.SyncAction

/**
 * What a repository stream emits: the data it has, whether a sync is running (LOADING), and, after a failed sync,
 * its error and the failed sync actions (ERROR).
 */
data class Resource<out T>(val state: State, val data: T?, val error: String? = null,
                           val errorActions: List<SyncAction> = emptyList()) {

    /**
     * LOADING and ERROR can carry data too: the stored list stays shown while a sync runs or after
     * it fails.
     */
    enum class State { LOADING, SUCCESS, ERROR }

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(State.SUCCESS, data)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(State.LOADING, data)

        @JvmStatic
        fun <T> error(msg: String, data: T? = null, errorActions: List<SyncAction> = emptyList()): Resource<T> =
                Resource(State.ERROR, data, msg, errorActions)
    }
}
