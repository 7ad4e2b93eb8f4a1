/*
 * Shows the list of genres either as a two-column grid or, when AppConfig.useTagCategory is set,
 * as a single column. It works as a sub-tab inside a ViewPager2 or as a standalone page. initViews
 * reads isSubTab to size the status bar spacer, initData reads the type and asks the presenter for
 * data, and the results come back through onDataLoaded or onLoadError. Tapping an item opens the
 * category book list and records a click, while RecyclerViewTrack reports rows that stayed visible
 * for more than two seconds. The empty view doubles as a retry button, and onEvent with code 1
 * either reloads or hides the loader.
 */
package com.star.novelhive.bookstore

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fold.recyclyerview.BaseQuickAdapter
import com.github.bean.model.CategoryItem
import com.novelhive.baselibrary.request.ApiException
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.star.novelhive.R
import com.star.novelhive.view.actvitity.CategoryBookListActivity
import com.star.novelhive.view.adapter.BookCategoryAdapter
import com.star.novelhive.view.fragment.BaseInViewPager2ListCustomFragment
import com.star.novelhive.view.widget.GridSpacingItemDecoration
import com.star.sensors.RecyclerViewTrack
import com.star.sensors.SensorsConfig
import com.tencent.common.util.ConvertUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import config.AppConfig
import event.EventMessage
import log.Logger
import page.PageVisitManager
import tools.Tracker
import user.UserManager
import util.ScreenUtils
import util.TokenUtils
import utils.NetworkUtils

class BookGenresFragment : BaseInViewPager2ListCustomFragment(), ScreenAutoTracker {
    private var adapter: BookCategoryAdapter? = null
    /**
     * The type is read from the "type" argument, defaulting to 0, and onEvent uses it to choose
     * the second argument of getCategoryList.
     */
    private var type = 0
    private var track: RecyclerViewTrack? = null
    /**
     * A page size of 1000 lets the whole list arrive in one request, and initData switches
     * load-more off.
     */
    private var pageSize = 1000
    //是否作为二级标签
    private var isSubTab = true

    override fun isRefreshEnabled(): Boolean {
        return resources.getBoolean(R.bool.isRefreshEnabled)
    }

    override fun isStandalone(): Boolean {
        // The page counts as standalone only when it is not a sub-tab; isSubTab stays true until
        // initViews reads the arguments.
        return !isSubTab
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        // Tag-category mode uses one column; otherwise the grid has two.
        return GridLayoutManager(context, if (AppConfig.useTagCategory) 1 else 2)
    }

    override fun getPageSize(): Int {
        return pageSize
    }

    override fun createAdapter(): BookCategoryAdapter {
        adapter = BookCategoryAdapter()
        return adapter!!
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // The spacing decoration is used only for the two-column grid, with spacings of 26dp and
        // 18dp converted to pixels.
        return if (AppConfig.useTagCategory) null else GridSpacingItemDecoration(2, ConvertUtils.dp2px(26f), ConvertUtils.dp2px(
                18f
        ), true)
    }

    override fun initData() {
        val bundle = arguments
        type = bundle?.getInt("type") ?: 0
        mBinding.refreshLayout.setEnableLoadMore(false)
        // The first request passes true; the page index comes from the base class.
        mPresenter.getCategoryList(getPageIndex(), true)
    }

    override fun onDataLoaded(data: MutableList<CategoryItem>) {
        // Page 1 replaces the adapter data, and any later page is appended.
        if (getPageIndex() == 1) {
            adapter?.setNewData(data)
        } else {
            adapter?.addData(data)
        }
    }

    override fun onLoadError(ex: ApiException?) {
        // With no network, the empty view is made visible and shows the network error. Other
        // failures only change its state text and image, leaving its visibility as it was.
        if (!NetworkUtils.isConnected(mContext)) {
            mBinding.emptyView.visibility = View.VISIBLE
            mBinding.emptyView.showState(R.string.no_network_connection, R.mipmap.networkerror)
        } else {
            mBinding.emptyView.showState(R.string.loading_failed_prompt, R.mipmap.icon_defaultpage_failed)
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.getInstance().trackPage(getString(R.string.novel_genres), BookGenresFragment::class.java.simpleName)
        // 页面访问埋点
        SensorsConfig.trackPageView(screenUrl)
        // Visible items are checked 200 ms later, after the list has had time to lay out.
        mBinding.recyclerView.postDelayed({ this.startTracking() }, 200)

        PageVisitManager.getInstance().onPageShow("genres", "genres")
    }

    override fun initListeners() {
        super.initListeners()
        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            handleItemClick(
                    adapter, position
            )
        }
        //埋点
        track = RecyclerViewTrack(mBinding.recyclerView)
        // Tracking is tied to the host activity's lifecycle, so mContext must be a
        // FragmentActivity or this cast throws.
        track!!.attach((mContext as FragmentActivity).lifecycle,
                object : RecyclerViewTrack.OnItemExposeListener {
                    override fun onItemViewVisible(position: Int) {
                        Logger.d("onItemViewVisible==>$position")
                    }

                    override fun onItemViewInvisible(position: Int, showTime: Long) {
                        Logger.d("onItemViewInvisible==>$position,showTime==>$showTime")
                        // An exposure is reported only when the position is inside the current
                        // data and the row stayed visible for more than 2000 ms; for example, 1500
                        // ms is ignored.
                        if (getDataList().isNotEmpty() && getDataList().size > position && showTime > 2000) {
                            SensorsConfig.genreExposure(position, getDataList()[position].book_category)
                        }
                    }
                }
        )
        mBinding.emptyView.setOnClickListener { v: View? ->
            if (!NetworkUtils.isConnected(mContext)) {
                toast(getString(R.string.network_error))
                return@setOnClickListener
            }
            // With no token, retry shows the loader and starts a login instead of reloading. With
            // a token, it hides the empty view and requests the list again.
            if (TextUtils.isEmpty(TokenUtils.getToken())) {
                showLoading(true)
                UserManager.getInstance().login()
            } else {
                mBinding.emptyView.visibility = View.GONE
                mPresenter.getCategoryList(getPageIndex(), true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<Boolean>?) {
        if (event == null) return
        when (event.code) {
            // When the event data is true the list is reloaded, passing whether type is 0; when it
            // is false the loader is just hidden.
            1 -> if (event.data) {
                mPresenter.getCategoryList(
                        getPageIndex(), type == 0
                )
            } else {
                showLoading(false)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        val bundle = arguments
        // isSubTab is true only when arguments exist and hold isSubTab as true; a sub-tab gets a
        // zero-height status bar spacer.
        isSubTab = bundle != null && bundle.getBoolean("isSubTab", false)
        if (isSubTab) {
            mBinding.statusBarView.layoutParams.height = 0
        } else {
            mBinding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(mContext)
        }
    }

    private fun startTracking() {
        track?.checkVisibleItems()
    }

    /**
     * @param adapter from view
     * @param position item view index in recycler view
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // 埋点获取数据
        val item = adapter.getData()[position] as CategoryItem
        val tagCategory = item.tag_category_id
        val name = item.name
        val bookCategoryId = item.book_category_id
        val bookCategory = item.book_category
        // Tag-category mode opens the list by tag id and name; otherwise it uses the book category
        // id and name.
        if (AppConfig.useTagCategory) {
            CategoryBookListActivity.start(mContext, tagCategory, name)
        } else {
            CategoryBookListActivity.start(mContext, bookCategoryId, bookCategory)
        }

        // The click is always tracked with book_category, even in tag-category mode.
        SensorsConfig.genreClick(bookCategory, position)
    }

    override fun getScreenUrl(): String {
        // This key matches the one used for the page-visit call and for the track properties.
        return "genres"
    }

    override fun getTrackProperties(): JSONObject {
        return SensorsConfig.buildPageProperties("genres")
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }
}
