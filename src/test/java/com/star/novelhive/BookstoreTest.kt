/*
 * Drives the main screen's first page, a BookstoreSubFragment, against the server. The tests cover
 * the initial load and paging, a short last page, recovery from an error through a token request,
 * and a tap that opens the reader and sends an analytics event. The activity is built lazily, so
 * any setup a test does before its first use of page or ui takes effect before the screen loads.
 */
package com.star.novelhive

import android.graphics.*
import android.os.Bundle
import android.view.View

import com.scwang.smart.refresh.layout.constant.RefreshState
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import com.star.novelhive.app.FoApplication
import com.star.novelhive.bookstore.BookstoreSubFragment
import com.star.reader.reading.ReadActivity

import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import util.TokenUtils

import java.io.File

class BookstoreTest : AppTest() {
    /**
     * setup moves the activity through create, start, resume and visible.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val page by lazy { activity.supportFragmentManager.fragments[0] as BookstoreSubFragment }
    private val ui by lazy { page.binding }
    /**
     * Counts the items in the given fragment's update list.
     */
    private fun books(shown: BookstoreSubFragment = page) = shown.binding.rvUpdate.adapter!!.itemCount

    /** The start; the main screen goes to target/main-screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAppStartsOnTheBookstoreAndPullingUpLoadsTheNextPage() {
        assertNotNull(FoApplication.instance)
        // The first load is expected to give ten update books and two module rows.
        waitFor { books() == 10 }
        assertEquals(2, ui.recyclerView.adapter!!.itemCount)
        val root = activity.window.decorView
        // Under the native graphics mode of this test, draw renders real pixels of the whole
        // window into this bitmap.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        File("target/main-screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Pulling up must append the next ten books.
        ui.refreshLayout.autoLoadMore()
        waitFor { books() == 20 }
    }

    @Test
    fun aShortLastPageOfTheRowListStopsPaging() {
        // A second fragment for page code 2 replaces the first one in the same container, and
        // commitNow attaches it before the loop starts.
        val rows = BookstoreSubFragment().apply { arguments = Bundle().apply { putString("pageCode", "2") } }
        activity.supportFragmentManager.beginTransaction().replace((ui.root.parent as View).id, rows).commitNow()
        for (count in listOf(10, 20, 23)) {
            // The wait for RefreshState.None matters because autoLoadMore returns false while a
            // load is still running, which would look like the end of paging.
            waitFor { books(rows) == count && rows.binding.refreshLayout.state == RefreshState.None }
            // Pages of 10, 10 and 3 items are expected. The short third page marks no more data,
            // so autoLoadMore refuses once the count reaches 23.
            assertEquals(count < 23, rows.binding.refreshLayout.autoLoadMore())
        }
    }

    @Test
    fun aFailureShowsItsStateAndTapsGetATokenThenReload() {
        serverDown()
        waitFor { ui.stateView.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.loading_failure), ui.stateView.text)
        resetConfig()
        // With the server back and no token saved, the first tap is expected only to fetch a token
        // and leave the list empty; the second tap reloads.
        TokenUtils.setToken(null)
        ui.stateView.performClick()
        waitFor { TokenUtils.getToken().isNotEmpty() }
        assertEquals(0, ui.recyclerView.adapter!!.itemCount)
        ui.stateView.performClick()
        waitFor { ui.recyclerView.adapter!!.itemCount == 2 }
        serverDown()
        // A failed pull-to-refresh must show the state view again.
        ui.refreshLayout.autoRefresh()
        waitFor { ui.stateView.visibility == View.VISIBLE }
    }

    @Test
    fun aTapOpensTheReaderAndTracksTheClick() {
        val clicks = ArrayList<JSONObject>()
        // Collects the properties of BookClick events as the SDK tracks them, and waitFor then
        // allows time for their delivery.
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject) {
                if (event["event"] == "BookClick") clicks.add(event.getJSONObject("properties"))
            }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        waitFor { books() == 10 }
        ui.rvUpdate.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, intent.component!!.className)
        // The reader receives the book as JSON in the book extra.
        assertTrue(intent.getStringExtra("book")!!.contains("\"com_book_id\":\"23\""))
        waitFor { clicks.isNotEmpty() }
        // The click must be attributed to the update module's name and id.
        assertEquals("New updates", clicks[0]["module_name"])
        assertEquals("102", clicks[0]["module_id"])
    }
}
