package tools

import log.Logger

object NumberUtils {
    /** 999 stays, 12345 is 12.3K, 1234567 is 1.2M. */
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
