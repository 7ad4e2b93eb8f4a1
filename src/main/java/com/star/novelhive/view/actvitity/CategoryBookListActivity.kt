package com.star.novelhive.view.actvitity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.bean.model.BookStore
import com.novelhive.baselibrary.request.HttpClient
import com.star.novelhive.R
import com.star.novelhive.adapter.NewUpdateBookAdapter
import com.star.novelhive.view.base.BaseActivity

import config.AppConfig

open class CategoryBookListActivity : BaseActivity() {
    protected val root by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    private val adapter by lazy { NewUpdateBookAdapter(R.layout.item_new_update_book, this, emptyList()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root.addView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        setContentView(root)
        val name = intent.getStringExtra(NAME) ?: return
        root.addView(TextView(this).apply { text = name }, 0)
        loadBooks("${if (AppConfig.useTagCategory) "tag_id" else "category_id"}=${intent.getIntExtra(ID, 0)}")
    }

    protected fun loadBooks(query: String) = HttpClient.get<List<BookStore.DataBean>>("books?$query&page=1&size=50",
            { adapter.setData(it) }, { Toast.makeText(this, R.string.loading_failure, Toast.LENGTH_SHORT).show() })

    companion object {
        private const val ID = "id"
        private const val NAME = "name"

        fun start(context: Context, id: Int, name: String?) =
                context.startActivity(Intent(context, CategoryBookListActivity::class.java).putExtra(ID, id).putExtra(NAME, name))
    }
}
