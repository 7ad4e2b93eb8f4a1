package com.star.novelhive

import android.graphics.Bitmap
import android.graphics.Canvas

import com.star.novelhive.app.FoApplication
import com.star.novelhive.bookstore.BookstoreSubFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {
    /** The start: the bookstore page shows the stub server's modules; a screenshot goes to target/. */
    @Test
    fun startsOnTheBookstorePage() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(FoApplication.instance)
        val page = activity.supportFragmentManager.fragments[0] as BookstoreSubFragment
        try { waitFor { page.binding.rvUpdate.adapter!!.itemCount == 10 } } finally { println("STATE " + page.binding.stateView.text + " " + page.binding.recyclerView.adapter?.itemCount + " token=" + util.TokenUtils.getToken()) }
        assertEquals(2, page.binding.recyclerView.adapter!!.itemCount)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
