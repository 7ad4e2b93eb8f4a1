package debug

import android.util.Log

object Diagnostics {
    /** Reports where it was called from. */
    @JvmStatic
    fun report() = Log.w("Diagnostics", "report", Throwable())
}
