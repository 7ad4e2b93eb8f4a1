package com.github.bean.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.github.bean.model.BookStore
import com.google.gson.Gson

import utils.AppUtils

class DataBaseManager private constructor(private val context: Context) : SQLiteOpenHelper(context, "novelhive.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE read_history (book_id TEXT PRIMARY KEY, book TEXT)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun addReadHistory(book: BookStore.DataBean) =
            writableDatabase.execSQL("INSERT OR REPLACE INTO read_history VALUES (?, ?)", arrayOf(book.com_book_id, Gson().toJson(book)))

    fun getReadHistory(): List<BookStore.DataBean> =
            readableDatabase.rawQuery("SELECT book FROM read_history ORDER BY rowid DESC", null).use { cursor ->
                generateSequence { if (cursor.moveToNext()) Gson().fromJson(cursor.getString(0), BookStore.DataBean::class.java) else null }.toList()
            }

    companion object {
        private var instance: DataBaseManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DataBaseManager {
            val context = AppUtils.getContext()
            return instance?.takeIf { it.context == context } ?: DataBaseManager(context).also { instance = it }
        }
    }
}
