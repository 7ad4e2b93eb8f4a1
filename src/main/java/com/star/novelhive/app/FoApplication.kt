/*
 * Starts the application in two phases. attachBaseContext records the instance and starts activity
 * tracking with a main-looper handler before the framework attach runs. onCreate then runs the
 * remaining startup and services. Memory trim requests are passed on to Glide.
 */
package com.star.novelhive.app

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.bumptech.glide.Glide
import com.novelhive.baselibrary.base.BaseApplication
import com.tencent.common.util.Abase

import startup.AppInit
import util.ActivityTracker
import kotlin.properties.Delegates

@Suppress("unused")
open class FoApplication : BaseApplication() {
    companion object {
        /**
         * The notNull delegate throws if this is read before attachBaseContext assigns it.
         */
        var instance: FoApplication by Delegates.notNull()
    }

    override fun attachBaseContext(base: Context) {
        AppInit.attach(base)
        instance = this
        // The tracker gets a handler bound to the main looper, so anything it posts runs on the UI
        // thread.
        val handler = Handler(Looper.getMainLooper())
        ActivityTracker.init(instance, handler)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        AppInit.init(this)
        AppInit.initServices(this)
        Abase.initialize(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        AppInit.release()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is passed through unchanged so Glide can drop cached images to match it.
        Glide.get(this).trimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }
}
