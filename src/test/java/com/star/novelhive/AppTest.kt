package com.star.novelhive

import android.os.Looper

import config.AppConfig

import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.net.Socket
import java.net.URL

/** Runs the app under Robolectric against the stub book server, started here when it isn't running. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun resetConfig() {
        AppConfig.serverUrl = SERVER
        AppConfig.useTagCategory = false
    }

    companion object {
        private val SERVER = AppConfig.serverUrl
        private val port = URL(SERVER).port

        private fun serverUp() = runCatching { Socket("localhost", port).close() }.isSuccess

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (serverUp()) return
            val server = ProcessBuilder("java", "stubs/BookServer.java", "$port").inheritIO().start()
            Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
            repeat(100) { if (!serverUp()) Thread.sleep(100) }
        }

        /** Runs the main looper until the condition holds, while requests are answered. */
        fun waitFor(condition: () -> Boolean) {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }
    }
}
