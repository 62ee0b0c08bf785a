/*
 * Fills in the base helper's hooks for this app: links are passed to a Router, and both icons
 * resolve to app drawables.
 */
package com.galvotor.util

import android.app.Application
import com.galvotor.R
import com.galvotor.gimbal.BaseGimbalHelper

/**
 * Callers may pass their own Router; otherwise one is built from the application.
 */
class GimbalHelper(app: Application, val router: Router = Router(app))
    : BaseGimbalHelper(app) {

    override fun showLink(title: String, url: String) {
        router.showLink(title, url)
    }

    override fun largeIconResId(): Int {
        return R.drawable.icon
    }

    override fun smallIconResId(): Int {
        return R.drawable.ic_stat_action_info
    }
}
