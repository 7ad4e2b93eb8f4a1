package com.star.novelhive.bookstore

import androidx.fragment.app.FragmentActivity

import com.fold.recyclyerview.BaseQuickAdapter
import com.github.bean.model.BookStore
import com.star.novelhive.R

/** The modules of a bookstore page: each its name over its books' titles. */
class BookStoreSubAdapter(list: List<BookStore>, activity: FragmentActivity, pageIndex: Int) :
        BaseQuickAdapter<BookStore, BaseQuickAdapter.BaseViewHolder>(R.layout.item_bookstore_module, list) {
    interface OnItemActionListener

    private var loadEnd = false
    private var onItemActionListener: OnItemActionListener? = null

    override fun convert(helper: BaseViewHolder, item: BookStore) {
        helper.setText(R.id.tvName, item.module?.name).setText(R.id.tvBooks, item.data?.joinToString("\n") { it.title })
    }

    fun setLoadEnd(loadEnd: Boolean) {
        this.loadEnd = loadEnd
    }

    fun setOnItemActionListener(listener: OnItemActionListener) {
        onItemActionListener = listener
    }
}
