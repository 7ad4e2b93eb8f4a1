package com.star.novelhive.bookstore.top

import com.fold.recyclyerview.BaseQuickAdapter
import com.github.bean.model.BookStore
import com.star.novelhive.R
import com.star.reader.reading.ReadActivity

import image.ImageLoader

class ReadHistoryAdapter : BaseQuickAdapter<BookStore.DataBean, BaseQuickAdapter.BaseViewHolder>(R.layout.item_new_update_book, null) {
    init {
        setOnItemClickListener { _, view, position -> ReadActivity.start(view!!.context, getData()[position]) }
    }

    fun setData(list: List<BookStore.DataBean>) = setNewData(list)

    override fun convert(helper: BaseViewHolder, item: BookStore.DataBean) {
        ImageLoader.load(helper.itemView.findViewById(R.id.ivCover), item.cover)
        helper.setText(R.id.tvTitle, item.title).setText(R.id.tvIntro, item.intro).setText(R.id.tvCategory, item.book_category)
    }
}
