package com.star.reader.reading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

import com.github.bean.database.DataBaseManager
import com.github.bean.model.BookStore
import com.google.gson.Gson
import com.novelhive.baselibrary.request.HttpClient
import com.star.novelhive.view.base.BaseActivity

class ReadActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val book = Gson().fromJson(intent.getStringExtra(BOOK), BookStore.DataBean::class.java)
        DataBaseManager.getInstance().addReadHistory(book)
        val page = TextView(this).apply { text = book.title }
        setContentView(ScrollView(this).apply { addView(page) })
        HttpClient.get<Map<String, String>>("chapter?book_id=${book.com_book_id}",
                { page.text = "${book.title}\n\n${it["title"]}\n\n${it["content"]}" }, { page.text = it.message })
    }

    companion object {
        private const val BOOK = "book"

        fun start(context: Context, book: BookStore.DataBean) =
                context.startActivity(Intent(context, ReadActivity::class.java).putExtra(BOOK, Gson().toJson(book)))
    }
}
