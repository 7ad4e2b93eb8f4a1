/*
 * Checks the reading history screen: it is empty at first and then lists the books the reader
 * opened, newest first.
 */
package com.star.novelhive

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.bean.model.BookStore
import com.star.reader.reading.ReadActivity
import com.star.ui.main.history.ReadHistoryActivity

import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ReadHistoryTest : AppTest() {
    /**
     * Builds a new activity on each call, so the history is read again after the reader runs.
     */
    private fun history() = Robolectric.buildActivity(ReadHistoryActivity::class.java).setup().get()

    @Test
    fun emptyUntilTheReaderOpensBooksThenNewestFirst() {
        val empty = history()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(context.getString(R.string.no_read_history), empty.findViewById<TextView>(R.id.tvEmpty).text)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.tvTip).visibility)
        for (id in listOf("1", "2")) {
            // Opens the reader through its start helper, replays the started intent in a real
            // ReadActivity and waits for the first chapter to show.
            ReadActivity.start(empty, BookStore.DataBean().apply { com_book_id = id; title = "Book $id" })
            val reader = Robolectric.buildActivity(ReadActivity::class.java, shadowOf(empty).nextStartedActivity).setup().get()
            waitFor { views(reader, "Chapter 1").isNotEmpty() }
        }
        // Book 2 was opened last, so it is expected at the top.
        val list = history().findViewById<RecyclerView>(R.id.rlHistory)
        assertEquals(listOf("Book 2", "Book 1"), (0..1).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString()
        })
    }
}
