/*
 * Covers the second tab, a BookGenresFragment. The tests check that tag mode opens a tag's book
 * list, and check the empty view after a failed load, after a tapped reload and when offline.
 */
package com.star.novelhive

import android.view.View

import com.star.novelhive.bookstore.BookGenresFragment
import com.star.novelhive.view.actvitity.CategoryBookListActivity

import config.AppConfig

import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import util.TokenUtils

class GenresTest : AppTest() {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val page by lazy { activity.supportFragmentManager.fragments[1] as BookGenresFragment }

    @Test
    fun tagModeOpensTheTagsBookList() {
        // Set before views first builds the lazy activity, so the fragment loads in tag mode;
        // resetConfig turns tag mode off after the test.
        AppConfig.useTagCategory = true
        // Taps the tab whose text contains the genres label.
        views(activity, context.getString(R.string.novel_genres))[0].performClick()
        waitFor { page.getDataList().size == 3 }
        page.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The started intent carries the tag's id and name, and CategoryBookListActivity, started
        // with this intent, must list that tag's books.
        assertEquals(1, intent.getIntExtra("id", 0))
        assertEquals("Slow burn", intent.getStringExtra("name"))
        val books = Robolectric.buildActivity(CategoryBookListActivity::class.java, intent).setup().get()
        waitFor { views(books, "Letters to June").isNotEmpty() }
    }

    @Test
    fun aLoadErrorShowsFailedOrOfflineAndATapWithoutATokenLogsInAndReloads() {
        serverDown()
        waitFor { page.mBinding.emptyView.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.loading_failed_prompt), page.mBinding.emptyView.text)
        resetConfig()
        TokenUtils.setToken(null)
        page.mBinding.emptyView.performClick()
        // With no token saved, the tap is expected to get a token and reload, which gives four
        // genres in the default mode.
        waitFor { page.getDataList().size == 4 }
        offline()
        // Calling onLoadError directly while offline must switch the message to the no-network
        // text.
        page.onLoadError(null)
        assertEquals(context.getString(R.string.no_network_connection), page.mBinding.emptyView.text)
    }
}
