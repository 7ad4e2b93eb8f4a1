/*
 * report logs a warning under the Diagnostics tag with a new Throwable, so the log line carries
 * the caller's stack trace.
 */
package debug

import android.util.Log

object Diagnostics {
    @JvmStatic
    fun report() = Log.w("Diagnostics", "report", Throwable())
}
