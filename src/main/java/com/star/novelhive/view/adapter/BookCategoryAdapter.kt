package com.star.novelhive.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.github.bean.model.CategoryItem
import com.star.novelhive.R

import config.AppConfig

class BookCategoryAdapter : BaseQuickAdapter<CategoryItem, BaseQuickAdapter.BaseViewHolder>(R.layout.item_book_category, null) {
    override fun convert(helper: BaseViewHolder, item: CategoryItem) {
        helper.setText(R.id.tvName, if (AppConfig.useTagCategory) item.name else item.book_category)
    }
}
