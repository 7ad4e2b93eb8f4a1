/*
 * Records a page visit only as a debug log line naming the page and its source.
 */
package page

import log.Logger

object PageVisitManager {
    fun getInstance() = this

    fun onPageShow(page: String, source: String) = Logger.d("page shown: $page from $source")
}
