/*
 * debug forwards to log.Logger.d, so messages go under the app tag at debug level.
 */
package v4

import log.Logger

object LogUtils {
    fun debug(message: String) = Logger.d(message)
}
