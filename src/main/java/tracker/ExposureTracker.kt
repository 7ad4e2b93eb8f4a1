/*
 * Reports a module exposure only as a debug log line; a null name prints as null.
 */
package tracker

import log.Logger

object ExposureTracker {
    fun getInstance() = this

    fun trackModule(name: String?) = Logger.d("module exposed: $name")
}
