/*
 * Writes info lines under the same tag as log.Logger; JvmStatic lets Java call log as a static
 * method.
 */
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(message: String) = Log.i("NovelHive", message)
}
