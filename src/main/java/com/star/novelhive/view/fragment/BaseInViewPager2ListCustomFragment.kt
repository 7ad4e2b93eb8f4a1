package com.star.novelhive.view.fragment

import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.fold.recyclyerview.BaseQuickAdapter
import com.github.bean.model.CategoryItem
import com.jess.baselibrary.databinding.CommonListLayout2Binding
import com.novelhive.baselibrary.base.fragment.BaseCustomFragment
import com.novelhive.baselibrary.request.ApiException
import com.star.novelhive.R
import com.star.pv.presenter.CategoryPresenter

import helper.LoadingHelper

abstract class BaseInViewPager2ListCustomFragment : BaseCustomFragment<CommonListLayout2Binding, CategoryPresenter>() {
    private var pageIndex = 1
    private lateinit var listAdapter: BaseQuickAdapter<CategoryItem, *>
    val mBinding get() = binding
    val mPresenter get() = presenter

    abstract fun createAdapter(): BaseQuickAdapter<CategoryItem, *>

    abstract fun onDataLoaded(data: MutableList<CategoryItem>)

    abstract fun onLoadError(ex: ApiException?)

    abstract fun createLayoutManager(): RecyclerView.LayoutManager?

    abstract fun createItemDecoration(): RecyclerView.ItemDecoration?

    abstract fun getPageSize(): Int

    abstract fun isRefreshEnabled(): Boolean

    abstract fun isStandalone(): Boolean

    abstract fun isAutoLoadEnabled(): Boolean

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
