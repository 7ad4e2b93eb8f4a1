/*
 * Binds book store entries into rows with cover, title, intro, category, a formatted view count
 * and a marketing tag, and opens the reader when a row is tapped. The owning screen hands over the
 * module with setModule. Each click then sends both a book-click event and a module-click event,
 * carrying the module's name and id and the row position. The module is read only at click time,
 * not at bind time.
 */
package com.star.novelhive.adapter

import android.content.Context

import com.github.bean.model.BookStore
import com.novelhive.baselibrary.base.RecyclerViewBaseAdapter
import com.star.novelhive.databinding.ItemNewUpdateBookBinding
import com.star.reader.reading.ReadActivity
import com.star.sensors.SensorsConfig

import image.ImageLoader
import tools.NumberUtils

class NewUpdateBookAdapter(layoutId: Int, context: Context, list: List<BookStore.DataBean>) :
        RecyclerViewBaseAdapter<BookStore.DataBean>(layoutId, context, list) {
    /**
     * 标记模块类型
     */
    private var module: BookStore.ModuleBean? = null
    override fun bindItem(holder: RecyclerViewBaseAdapter.MyViewHolder, position: Int, item: BookStore.DataBean?) {
        super.bindItem(holder, position, item)
        val viewDataBinding = holder.viewDataBinding as ItemNewUpdateBookBinding
        if (item != null) {
            ImageLoader.load(viewDataBinding.ivCover, item.cover)
            viewDataBinding.tvTitle.text = item.title
            viewDataBinding.tvIntro.text = item.intro
            viewDataBinding.tvCategory.text = item.book_category
            viewDataBinding.tvViews.text = NumberUtils.formatCount(item.views_count)
            viewDataBinding.bookTypeView.setBookType(item.marketing_type, item.discount)
            // The listener captures this row's item and position and is set again on every bind,
            // so a recycled view opens the book it currently shows.
            holder.itemView.setOnClickListener { v ->
                ReadActivity.start(context, item)
                trackBookClick(item, position)
            }
        }
    }

    /**
     * 点击事件埋点
     */
    private fun trackBookClick(bookBean: BookStore.DataBean, position: Int) {
        // The book click carries the book id, the current page name, the module name and id, and
        // the row position.
        SensorsConfig.bookClick(
                bookBean.com_book_id,
                SensorsConfig.currentPageName(),
                module?.name,
                module?.module_id.toString(),
                position
        )
        // The module click falls back to empty strings for the name and id when no module has been
        // set.
        SensorsConfig.moduleClick(
                module?.name ?: "",
                module?.module_id?.toString() ?: "",
                position,
                SensorsConfig.currentPageName()
        )
    }

    /**
     * The new value applies to every later click on any row, because trackBookClick reads the
     * field only when a click happens.
     */
    fun setModule(module: BookStore.ModuleBean?) {
        this.module = module
    }

}
