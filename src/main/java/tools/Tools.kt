/*
 * NumberUtils shortens counts for display, and Tracker logs page views as debug lines.
 */
package tools

import log.Logger

object NumberUtils {
    /**
     * Uses one rounded decimal in the default locale: 1_234_567 gives 1.2M, 1_500 gives 1.5K and
     * 999_999 gives 1000.0K, while 999 or any negative count stays as plain digits.
     */
    fun formatCount(count: Long): String = when {
        count >= 1_000_000 -> String.format("%.1fM", count / 1_000_000.0)
        count >= 1_000 -> String.format("%.1fK", count / 1_000.0)
        else -> count.toString()
    }
}

object Tracker {
    fun getInstance() = this

    fun trackPage(title: String, page: String) = Logger.d("page $title ($page)")
}
