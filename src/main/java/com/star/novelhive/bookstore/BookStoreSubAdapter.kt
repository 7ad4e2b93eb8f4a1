package com.star.novelhive.bookstore

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fold.recyclyerview.BaseQuickAdapter
import com.github.bean.model.BookStore
import com.star.novelhive.R
import com.star.novelhive.adapter.NewUpdateBookAdapter

/** The modules of a bookstore page: each its name over its books. */
class BookStoreSubAdapter(list: List<BookStore>, private val activity: FragmentActivity, private val pageIndex: Int) :
        BaseQuickAdapter<BookStore, BaseQuickAdapter.BaseViewHolder>(R.layout.item_bookstore_module, list) {
    interface OnItemActionListener

    private var loadEnd = false
    private var onItemActionListener: OnItemActionListener? = null

    override fun convert(helper: BaseViewHolder, item: BookStore) {
        helper.setText(R.id.tvName, item.module?.name)
        helper.itemView.findViewById<RecyclerView>(R.id.rvBooks).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = NewUpdateBookAdapter(R.layout.item_new_update_book, activity, item.data ?: emptyList()).also { it.setModule(item.module) }
        }
    }

    fun setLoadEnd(loadEnd: Boolean) {
        this.loadEnd = loadEnd
    }

    fun setOnItemActionListener(listener: OnItemActionListener) {
        onItemActionListener = listener
    }
}
