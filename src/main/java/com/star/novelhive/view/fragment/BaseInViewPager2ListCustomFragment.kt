package com.star.novelhive.view.fragment

import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fold.recyclyerview.BaseQuickAdapter
import com.github.bean.model.CategoryItem
import com.jess.baselibrary.databinding.CommonListLayout2Binding
import com.novelhive.baselibrary.base.fragment.BaseCustomFragment
import com.novelhive.baselibrary.request.ApiException
import com.star.novelhive.R
import com.star.pv.presenter.CategoryPresenter

import helper.LoadingHelper

/**
 * A page of categories in common_list_layout2: pull to refresh loads page 1 again, load-more the
 * next page. A standalone page loads at once, a tab when first shown.
 */
abstract class BaseInViewPager2ListCustomFragment : BaseCustomFragment<CommonListLayout2Binding, CategoryPresenter>() {
    private var pageIndex = 1
    private lateinit var listAdapter: BaseQuickAdapter<CategoryItem, *>
    val mBinding get() = binding
    val mPresenter get() = presenter

    abstract fun createAdapter(): BaseQuickAdapter<CategoryItem, *>

    abstract fun onDataLoaded(data: MutableList<CategoryItem>)

    abstract fun onLoadError(ex: ApiException?)

    open fun createLayoutManager(): RecyclerView.LayoutManager? = LinearLayoutManager(mContext)

    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun getPageSize() = 20

    open fun isRefreshEnabled() = true

    open fun isStandalone() = false

    open fun isAutoLoadEnabled() = false

    fun getPageIndex() = pageIndex

    fun getDataList(): List<CategoryItem> = listAdapter.getData()

    override fun getLayoutId() = R.layout.common_list_layout2

    override fun isLazyLoad() = !isStandalone()

    override fun initViews() {
        binding.recyclerView.layoutManager = createLayoutManager()
        createItemDecoration()?.let { binding.recyclerView.addItemDecoration(it) }
        listAdapter = createAdapter().also { it.bindToRecyclerView(binding.recyclerView) }
        binding.refreshLayout.setEnableRefresh(isRefreshEnabled())
        binding.refreshLayout.setEnableAutoLoadMore(isAutoLoadEnabled())
    }

    override fun initListeners() {
        binding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            presenter.getCategoryList(pageIndex, false)
        }
        binding.refreshLayout.setOnLoadMoreListener { presenter.getCategoryList(++pageIndex, false) }
    }

    override fun hideRefresh() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    fun toast(message: String) = Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()

    fun showLoading(show: Boolean) {
        if (show) LoadingHelper.show(mContext) else LoadingHelper.hide(mContext)
    }
}
