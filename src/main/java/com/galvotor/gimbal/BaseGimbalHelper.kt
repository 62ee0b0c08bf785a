/*
 * Gives subclasses overridable defaults: showing a link does nothing and both icon resource ids
 * return -1 until overridden.
 */
package com.galvotor.gimbal

import android.app.Application

open class BaseGimbalHelper(private val app: Application) {
    companion object {
        fun startGimbal() {
        }
    }

    open fun showLink(title: String, url: String) {

    }

    open fun largeIconResId(): Int {
        return -1
    }

    open fun smallIconResId(): Int {
        return -1
    }
}
