/*
 * Base class for the Robolectric tests. It gives the application context, helpers that break the
 * server or the network, a text-based view finder and waitFor, and it resets AppConfig after each
 * test.
 */
package com.star.novelhive

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View

import config.AppConfig

import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/** The app under Robolectric, on the stub server that the test command starts. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val context = RuntimeEnvironment.getApplication()

    @After
    fun resetConfig() {
        // Restores the URL captured in SERVER; tests also call this in mid-test to bring the
        // server back.
        AppConfig.serverUrl = SERVER
        AppConfig.useTagCategory = false
    }

    fun serverDown() {
        // Points requests at another local address, which the tests use to make loads fail;
        // resetConfig undoes this.
        AppConfig.serverUrl = "http://localhost:1/"
    }

    /**
     * Clears the shadow ConnectivityManager's active network, so NetworkUtils.isConnected returns
     * false.
     */
    fun offline() = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    fun views(activity: Activity, text: String) =
            ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    companion object {
        /**
         * Read once when the class initializes, before any test changes serverUrl.
         */
        val SERVER = AppConfig.serverUrl

        /**
         * Each of up to 300 rounds advances the main looper clock by 50 ms, checks the condition
         * and sleeps 10 ms for background threads. After 300 failed rounds, 15 s of looper time,
         * it throws.
         */
        fun waitFor(condition: () -> Boolean) {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition()) return
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }
    }
}
