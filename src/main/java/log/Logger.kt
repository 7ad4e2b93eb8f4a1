/*
 * Writes debug lines under the app's log tag, the same tag that logging.Logger uses at info level.
 */
package log

import android.util.Log

object Logger {
    fun d(message: String) = Log.d("NovelHive", message)
}
