/*
 * Renders list adapters inside a ReadHistoryActivity that serves only as a host and checks each
 * row's binding. The first test covers feedback rows shown for the user or for the system, and the
 * second covers which language is marked as selected.
 */
package com.star.novelhive

import android.view.View

import androidx.recyclerview.widget.*

import com.github.bean.app.*
import com.novelhive.baselibrary.base.RecyclerViewBaseAdapter
import com.star.novelhive.adapter.FeedBackAdapter
import com.star.novelhive.bookstore.ChangeLanguageAdapter
import com.star.novelhive.databinding.*
import com.star.ui.main.history.ReadHistoryActivity

import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

import user.UserManager
import utils.SpUtils

class RowAdaptersTest : AppTest() {
    private val activity by lazy { Robolectric.buildActivity(ReadHistoryActivity::class.java).setup().get() }

    /**
     * Sets the adapter on a new vertical list that fills the content view, then waits until every
     * item has a laid-out child. This suits only lists that fit on the screen; the result is each
     * row's data binding, in order.
     */
    private fun <T> rows(adapter: RecyclerViewBaseAdapter<T>): List<Any> {
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        waitFor { list.childCount == adapter.itemCount }
        return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as RecyclerViewBaseAdapter.MyViewHolder).viewDataBinding }
    }

    /**
     * Builds one feedback row of type Bug for each answer count, shown either as the user's rows
     * or as the system's.
     */
    private fun feedback(showUser: Boolean, vararg answers: Int) = rows(FeedBackAdapter(R.layout.item_feedback, activity,
            answers.map { FeedbackBean().apply { typeName = "Bug"; answerCount = it } }, showUser)).map { it as ItemFeedbackBinding }

    @Test
    fun feedbackRowsShowTheUserOrTheSystem() {
        // The rows' nickname comes from a real login, so the test waits for the user to arrive.
        UserManager.login()
        waitFor { UserManager.getUser() != null }
        val user = feedback(true, 2, 0)
        assertEquals(UserManager.getUser()!!.nickname, user[0].tvName.text)
        assertEquals("Bug", user[0].tvIssuesType.text)
        // A row with answers is expected to show the new markers, and a row with zero answers
        // hides them.
        assertEquals(listOf(View.VISIBLE, View.GONE), user.map { it.tvNew.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE), user.map { it.llNews.visibility })
        val system = feedback(false, 1, 1)
        assertTrue(system[0].tvName.text.endsWith(" " + context.getString(R.string.nv_system)))
        // The first row's divider is expected to be visible and the last row's divider to be
        // INVISIBLE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), system.map { it.line.visibility })
    }

    @Test
    fun theSavedLanguageElseTheSystemOneIsSelected() {
        val languages = listOf("en", "fr").map { LanguageItemBean().apply { language = it; des_local = it } }
        fun selected() = rows(ChangeLanguageAdapter(R.layout.item_change_language, activity, languages))
                .map { (it as ItemChangeLanguageBinding).ivSelectLanguage.visibility == View.VISIBLE }
        // With nothing saved, the system language selects en, so this assertion relies on the test
        // locale being English.
        assertEquals(listOf(true, false), selected())
        // A saved language_set value must take precedence over the system language.
        SpUtils.putString("language_set", "fr")
        assertEquals(listOf(false, true), selected())
    }
}
