package com.star.pv.presenter

import androidx.fragment.app.Fragment

import com.github.bean.model.BookStore
import com.novelhive.baselibrary.base.BasePresenter
import com.novelhive.baselibrary.request.ApiException
import com.novelhive.baselibrary.request.HttpClient

import contract.BookStoreView
import helper.LoadingHelper

class BookStorePresenter : BasePresenter<BookStoreView>() {
    fun getBookStoreData(pageCode: String, showLoading: Boolean, isRefresh: Boolean) {
        if (showLoading) LoadingHelper.show((view as Fragment).requireContext())
        HttpClient.get<List<BookStore>>("bookstore?page_code=$pageCode", { bookStores ->
            if (bookStores.isEmpty()) view.onNoMoreData()
            view.showBookStores(bookStores)
            for (bookStore in bookStores) {
                when (bookStore.module?.module_type_code) {
                    19 -> {
                        view.showUpdateTitle(true, bookStore.module.name)
                        getNewUpdateBooks(1)
                    }
                    6 -> getRowNColumn1Books(1, 6)
                }
            }
            view.hideRefresh()
        }, ::onFailure)
    }

    fun getNewUpdateBooks(page: Int) = getBooks(19, page) { view.showUpdateBooks(it) }

    fun getRowNColumn1Books(page: Int, moduleType: Int) = getBooks(moduleType, page) { view.showRowBooks(it, moduleType) }

    private fun getBooks(moduleType: Int, page: Int, show: (List<BookStore.DataBean>) -> Unit) =
            HttpClient.get<List<BookStore.DataBean>>("books?module_type=$moduleType&page=$page&size=10", show, ::onFailure)

    private fun onFailure(error: ApiException) {
        view.showError(error)
        view.onRequestFailed()
        view.hideRefresh()
    }
}
