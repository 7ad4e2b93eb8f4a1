/*
 * Android helpers. Once registered through init, ActivityTracker holds the resumed activity and
 * clears it when that activity pauses, so current is null between screens; SensorsConfig reads it
 * for its page-name fallback. DateUtils formats today in the user's short date format, ScreenUtils
 * reads the status bar height, and TokenUtils keeps the token in SpUtils' preferences.
 */
package util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.format.DateFormat

import utils.SpUtils

import java.util.Date

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    var current: Activity? = null
        private set

    fun init(application: Application, handler: Handler) = application.registerActivityLifecycleCallbacks(this)

    override fun onActivityResumed(activity: Activity) {
        current = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Only the current activity may clear it, so a pause that arrives after another activity
        // has resumed leaves the newer one in place.
        if (current == activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

object DateUtils {
    fun getDateText(context: Context): String = DateFormat.getDateFormat(context).format(Date())
}

object ScreenUtils {
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier gives 0 when no such resource exists, and the height then falls back to 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

object TokenUtils {
    /**
     * An empty string means no token is saved; AppInit.initServices requests a token in that case.
     */
    fun getToken() = SpUtils.getString("token", "")

    /**
     * Storing null removes the key, so getToken returns an empty string again.
     */
    fun setToken(token: String?) = SpUtils.putString("token", token)
}
