/*
 * Sends analytics events through the Sensors SDK: each public function names an event and hands
 * name-value pairs to track, which copies them into a JSONObject. trackPageView also remembers the
 * page name, and currentPageName returns it. Until a page view is tracked, currentPageName falls
 * back to the simple class name of the activity that ActivityTracker reports as resumed, or to an
 * empty string.
 */
package com.star.sensors

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

import util.ActivityTracker

object SensorsConfig {
    private var pageName = ""

    /**
     * With the org.json JSONObject on Android, putting a null value removes the key, so a null id
     * or name is left out of the event rather than sent as null.
     */
    private fun track(event: String, vararg properties: Pair<String, Any?>) =
            SensorsDataAPI.sharedInstance().track(event, JSONObject().apply { properties.forEach { put(it.first, it.second) } })

    fun currentPageName() = pageName.ifEmpty { ActivityTracker.current?.javaClass?.simpleName ?: "" }

    fun buildPageProperties(pageName: String): JSONObject = JSONObject().put("page_name", pageName)

    fun trackPageView(pageName: String) {
        this.pageName = pageName
        track("PageView", "page_name" to pageName)
    }

    fun bookClick(bookId: String?, pageName: String, moduleName: String?, moduleId: String, position: Int) = track("BookClick",
            "book_id" to bookId, "page_name" to pageName, "module_name" to moduleName, "module_id" to moduleId, "position" to position)

    fun moduleClick(moduleName: String, moduleId: String, position: Int, pageName: String) = track("ModuleClick",
            "module_name" to moduleName, "module_id" to moduleId, "position" to position, "page_name" to pageName)

    fun trackModuleExposure(pageName: String, moduleName: String?, moduleId: String) = track("ModuleExposure",
            "page_name" to pageName, "module_name" to moduleName, "module_id" to moduleId)

    fun genreClick(category: String?, position: Int) = track("GenreClick", "category" to category, "position" to position)

    /**
     * Takes position before category, the reverse of genreClick, though both send the same two
     * properties.
     */
    fun genreExposure(position: Int, category: String?) = track("GenreExposure", "category" to category, "position" to position)
}
