package com.star.pv.presenter

import com.github.bean.model.CategoryItem
import com.novelhive.baselibrary.base.BasePresenter
import com.novelhive.baselibrary.request.HttpClient
import com.star.novelhive.view.fragment.BaseInViewPager2ListCustomFragment

import config.AppConfig

class CategoryPresenter : BasePresenter<BaseInViewPager2ListCustomFragment>() {
    fun getCategoryList(page: Int, showLoading: Boolean) {
        if (showLoading) view.showLoading(true)
        val mode = if (AppConfig.useTagCategory) "tag" else "book"
        HttpClient.get<MutableList<CategoryItem>>("categories?mode=$mode&page=$page&size=${view.getPageSize()}", {
            view.onDataLoaded(it)
            done()
        }, {
            view.onLoadError(it)
            done()
        })
    }

    private fun done() {
        view.showLoading(false)
        view.hideRefresh()
    }
}
