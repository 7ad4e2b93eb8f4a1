/*
 * Keeps the Application as a process-wide Context once initialize runs, and ConvertUtils converts
 * dp to pixels with it; dp2px throws before initialize because context is lateinit.
 */
package com.tencent.common.util

import android.app.Application
import android.content.Context

import utils.DensityUtils

object Abase {
    lateinit var context: Context
        private set

    fun initialize(application: Application) {
        context = application
    }
}

object ConvertUtils {
    fun dp2px(dp: Float) = DensityUtils.dp2px(Abase.context, dp)
}
