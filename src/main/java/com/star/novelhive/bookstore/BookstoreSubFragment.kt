/*
 * Shows one bookstore tab: a list of modules in one recycler and a paged list of new-update or row
 * books in a second recycler, both fed by BookStorePresenter through the BookStoreView callbacks.
 * initData asks for the page's modules, and showBookStores keeps them and remembers the modules
 * with type codes 19 and 6, which then head the second list. The show* callbacks and the refresh
 * and load-more listeners share the paging state (currentPage, hasMore, moduleType): a page of 10
 * or more books advances currentPage, and a shorter page stops loading. hasError and isEnd decide
 * whether errors draw a state view and whether onResume retries.
 */
package com.star.novelhive.bookstore

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.bean.model.BookStore
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.novelhive.baselibrary.base.fragment.BaseCustomFragment
import com.novelhive.baselibrary.request.ApiException
import com.star.novelhive.R
import com.star.novelhive.adapter.NewUpdateBookAdapter
import com.star.novelhive.databinding.FragmentListToolbarBinding
import com.star.novelhive.view.actvitity.SearchActivity
import com.star.pv.presenter.BookStorePresenter
import com.star.sensors.RecyclerViewTrack
import com.star.sensors.SensorsConfig
import com.star.viewmodel.SwitchPageViewModel

import scroll.ScrollCallback

import contract.BookStoreView

import event.SelectFragmentEvent

import java.util.ArrayList

import util.TokenUtils

import utils.AppUtils
import utils.DensityUtils
import utils.NetworkUtils
import utils.RefreshUtils
import utils.ViewUtils

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import org.greenrobot.eventbus.Subscribe

import helper.LoadingHelper
import helper.ModuleItemMapper

import v4.LogUtils

class BookstoreSubFragment : BaseCustomFragment<FragmentListToolbarBinding, BookStorePresenter>(),
    BookStoreView, ScreenAutoTracker {
    /**
     * Comes from the "pageCode" argument, or "1" when absent; it goes into every getBookStoreData
     * call and is matched against SelectFragmentEvent.pageCode.
     */
    private var pageCode: String = "1"
    private var pageName: String = ""
    private var pageIndex = 0
    /**
     * Next page of the second list; pull-to-refresh resets it to 1, and it rises by one only after
     * a page of at least 10 books.
     */
    private var currentPage = 1
    /**
     * Both book callbacks clear this first and set it again only for a full page, so load-more
     * stops after a short or empty page.
     */
    private var hasMore = true
    /**
     * The last module list from showBookStores; onResume and SelectFragmentEvent re-feed the
     * adapter from it, and exposure tracking indexes into it by position.
     */
    private var bookStoreList: List<BookStore> = ArrayList()
    private var updateBookList: MutableList<BookStore.DataBean> = ArrayList()
    private var bookStoreAdapter: BookStoreSubAdapter? = null
    private var newUpdateAdapter: NewUpdateBookAdapter? = null
    private var hasError = false
    /**
     * Set by onNoMoreData and never cleared in this class, so once set it blocks error states and
     * resume retries for the fragment's lifetime.
     */
    private var isEnd = false
    /**
     * 0 makes load-more call getNewUpdateBooks; any other value calls getRowNColumn1Books with
     * that code. Only showRowBooks sets it.
     */
    private var moduleType = 0
    private var switchPageViewModel: SwitchPageViewModel? = null
    private var recyclerViewTrack: RecyclerViewTrack? = null
    /**
     * Last module with type code 19 seen in showBookStores; passed to the second list's adapter
     * with page 1 of update books.
     */
    private var updateModule: BookStore.ModuleBean? = null
    /**
     * Last module with type code 6 seen in showBookStores; passed to the second list's adapter
     * with page 1 of row books.
     */
    private var rowModule: BookStore.ModuleBean? = null
    var scrollCallback: ScrollCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageCode = arguments?.getString("pageCode") ?: "1"
        pageName = arguments?.getString("pageName") ?: BookstoreSubFragment::class.java.simpleName
        pageIndex = arguments?.getInt("pageIndex", 0) ?: 0
        // Scoped to the host activity, so every fragment of that activity that asks for
        // SwitchPageViewModel gets this same instance.
        switchPageViewModel = ViewModelProvider(mContext as FragmentActivity)[SwitchPageViewModel::class.java]
    }

    override fun getScreenUrl(): String {
        return pageName
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_toolbar
    }

    override fun initData() {
        presenter.getBookStoreData(pageCode, true, false)
    }

    override fun showBookStores(bookStoreList: List<BookStore>) {
        hasError = false
        this.bookStoreList = bookStoreList
        // If several modules share type code 19 or 6, the loop leaves the last one in updateModule
        // or rowModule.
        bookStoreAdapter?.setNewData(ModuleItemMapper.map(bookStoreList))
        if (this.bookStoreList.isNotEmpty()) {
            for (bookStore in this.bookStoreList) {
                val moduleTypeCode = bookStore.module?.module_type_code
                if (moduleTypeCode == 19 && bookStore.module != null) {
                    updateModule = bookStore.module
                }
                if (moduleTypeCode == 6 && bookStore.module != null) {
                    rowModule = bookStore.module
                }
            }
        } else {
            // An empty list shows the "no results" state only when onNoMoreData has already run;
            // otherwise the screen is left as it is.
            if (isEnd) {
                showContent(false)
                binding.stateView.showState(R.string.no_results, R.drawable.no_search)
            }
        }
        LoadingHelper.hide(mContext)
    }

    override fun onNoMoreData() {
        bookStoreAdapter?.setLoadEnd(true)
        isEnd = true
    }

    /**
     * Runs on the main thread through EventBus and redraws the modules only when the event names
     * this tab's pageCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectFragmentEvent(event: SelectFragmentEvent) {
        if (pageCode == event.pageCode) {
            if (bookStoreList.isNotEmpty()) {
                bookStoreAdapter?.setNewData(ModuleItemMapper.map(bookStoreList))
            }
        }
    }

    override fun showError(error: ApiException?) {
        // The state view is drawn only if no failure has been recorded yet and the end has not
        // been reached; connectivity decides which of the two states appears.
        if (!hasError && !isEnd) {
            if (!NetworkUtils.isConnected(mContext)) {
                binding.stateView.showState(R.string.network_error, R.drawable.network_off)
            } else {
                binding.stateView.showState(R.string.loading_failure, R.drawable.load_failure)
            }
        }
        LoadingHelper.hide(mContext)
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter starts with whatever bookStoreList holds now; later lists reach it only
        // through setNewData.
        bookStoreAdapter = BookStoreSubAdapter(bookStoreList, mContext as FragmentActivity, pageIndex).also {
            it.bindToRecyclerView(binding.recyclerView)
        }
        binding.rvUpdate.layoutManager = LinearLayoutManager(mContext)
        newUpdateAdapter =
            NewUpdateBookAdapter(
                R.layout.item_new_update_book,
                mContext,
                updateBookList
            ).also {
                binding.rvUpdate.adapter = it
                binding.rvUpdate.isNestedScrollingEnabled = false
            }
    }


    /**
     * On page 1 the data is replaced and rowModule is attached; later pages are appended. Example:
     * page 1 with 10 books sets hasMore and moves currentPage to 2; page 2 with 7 books is
     * appended, hasMore stays false and currentPage stays 2.
     */
    override fun showRowBooks(rowBookList: List<BookStore.DataBean>, moduleTypeCode: Int?) {
        hasMore = false
        moduleType = moduleTypeCode ?: 0
        if (rowBookList.isNotEmpty()) {
            if (currentPage == 1) {
                updateBookList.clear()
                newUpdateAdapter?.setData(rowBookList)
                newUpdateAdapter?.setModule(rowModule)
            } else {
                newUpdateAdapter?.addData(rowBookList)
            }
            if (rowBookList.size >= 10) {
                hasMore = true
                currentPage++
            }
        }
        RefreshUtils.updateLoadMore(hasMore, binding.refreshLayout)
    }

    override fun showUpdateTitle(haveUpdate: Boolean, content: String?) {
        // Load-more is enabled only when there are updates, and the title is shown only when
        // content is non-empty.
        binding.refreshLayout.setEnableLoadMore(haveUpdate)
        ViewUtils.setVisible(binding.tvUpdateBooks, !content.isNullOrEmpty())
        ViewUtils.setVisible(binding.rvUpdate, haveUpdate)
        binding.tvUpdateBooks.text = content ?: ""
    }

    /**
     * Paging works as in showRowBooks, but curPage is handed to rvUpdate before any increment, and
     * page 1 carries updateModule.
     */
    override fun showUpdateBooks(updateBookList: List<BookStore.DataBean>) {
        hasMore = false
        binding.rvUpdate.curPage = currentPage
        if (updateBookList.isNotEmpty()) {
            if (currentPage == 1) {
                this.updateBookList.clear()
                newUpdateAdapter?.setData(updateBookList)
                newUpdateAdapter?.setModule(updateModule)
            } else {
                newUpdateAdapter?.addData(updateBookList)
            }
            if (updateBookList.size >= 10) {
                hasMore = true
                currentPage++
            }
        }
        RefreshUtils.updateLoadMore(hasMore, binding.refreshLayout)
    }


    override fun initListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // When offline, the spinner is stopped and a tip is shown. Otherwise paging is
                // reset to page 1 and the modules are fetched again.
                if (!NetworkUtils.isConnected(mContext)) {
                    hideRefresh()
                    showRefreshTip(getString(R.string.Weak_network), DensityUtils.dp2px(mContext, 70f))
                } else {
                    currentPage = 1
                    binding.rvUpdate.curPage = currentPage
                    presenter.getBookStoreData(pageCode, false, true)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (!NetworkUtils.isConnected(context)) {
                    hideRefresh()
                    showErrorTip(getString(R.string.Weak_network), DensityUtils.dp2px(mContext, 65f))
                } else {
                    if (hasMore) {
                        // rvUpdate decides whether this page may start; when hasMore is false,
                        // finishLoadMore stops the spinner instead.
                        if (binding.rvUpdate.canLoadPage(currentPage)) {
                            binding.rvUpdate.startLoadPage(currentPage)
                            if (moduleType == 0) {
                                presenter.getNewUpdateBooks(currentPage)
                            } else {
                                presenter.getRowNColumn1Books(currentPage, moduleType)
                            }
                        }
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Glide requests on the application context pause while the module list moves and
                // resume when it comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(AppUtils.getContext()).resumeRequests()
                } else {
                    Glide.with(AppUtils.getContext()).pauseRequests()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollCallback?.onScrolled(dx, dy)
            }
        })

        // This path goes through loadMoreData, which checks only hasMore and not
        // rvUpdate.canLoadPage.
        binding.rvUpdate.setOnLoadMoreListener {
            loadMoreData()
        }

        // Any vertical scroll marks the activity-shared view model as scrolled.
        binding.scrollView.setOnVerticalScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            switchPageViewModel?.setScrolled(true)
        }

        binding.recyclerView.itemAnimator = null
        bookStoreAdapter?.setOnItemActionListener(object : BookStoreSubAdapter.OnItemActionListener {

        })

        binding.searchView.setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }

        // Exposure tracking is tied to the activity's lifecycle, not the fragment's.
        recyclerViewTrack = RecyclerViewTrack(binding.recyclerView).also {
            it.attach((mContext as AppCompatActivity).lifecycle, object :
                RecyclerViewTrack.OnItemExposeListener {
                override fun onItemViewVisible(position: Int) {
                    LogUtils.debug("onItemViewVisible==>$position")
                }

                override fun onItemViewInvisible(position: Int, showTime: Long) {
                    LogUtils.debug("onItemViewInvisible==>$position,showTime==>$showTime")
                    // A module exposure is sent only when the position exists in bookStoreList and
                    // the item stayed visible longer than 2000 ms.
                    if (bookStoreList.isNotEmpty() && bookStoreList.size > position) {
                        if (showTime > 2000) {
                            // 曝光埋点
                            SensorsConfig.trackModuleExposure(
                                pageName,
                                bookStoreList[position].module.name,
                                bookStoreList[position].module.module_id.toString()
                            )
                            tracker.ExposureTracker.getInstance()
                                .trackModule(bookStoreList[position].module.name)
                        }
                    }
                }
            })
        }

        binding.stateView.setOnClickListener {
            if (!NetworkUtils.isConnected(mContext)) {
                showMessage(getString(R.string.Weak_network))
            } else {
                // With no token, only a token request is made and the state view stays; with a
                // token, the view is hidden and the first load is retried.
                if (TextUtils.isEmpty(TokenUtils.getToken())) {
                    manager.TokenManager.getInstance().requestToken()
                } else {
                    binding.stateView.setVisibility(View.GONE)
                    presenter.getBookStoreData(pageCode, true, false)
                }
            }
        }

    }

    /**
     * Does nothing once a short page has cleared hasMore; moduleType picks the request the same
     * way as onLoadMore.
     */
    private fun loadMoreData() {
        if (hasMore) {
            if (moduleType == 0) {
                presenter.getNewUpdateBooks(currentPage)
            } else {
                presenter.getRowNColumn1Books(currentPage, moduleType)
            }
        }
    }

    /**
     * Ends both the refresh and the load-more animations, whichever one is running.
     */
    override fun hideRefresh() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }


    /**
     * Returns true, so this fragment asks for lazy loading.
     */
    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun onRequestFailed() {
        // Until a load succeeds, this flag makes onResume retry the load and keeps showError from
        // drawing the state again.
        hasError = true
    }

    /**
     * Each resume rebuilds the module items and logs a page view prefixed with "discover_".
     */
    override fun onResume() {
        super.onResume()
        if (bookStoreList.isNotEmpty()) {
            bookStoreAdapter?.setNewData(ModuleItemMapper.map(bookStoreList))
        }
        SensorsConfig.trackPageView("discover_$pageName")

        //加载失败后重新进入数据重新加载
        if (hasError && !isEnd) {
            // Runs only after onRequestFailed and before onNoMoreData, so a tab whose first load
            // failed refetches when it comes back.
            presenter.getBookStoreData(pageCode, false, false)
        }
    }

    /**
     * Page type is always "2"; name and id come from the fragment's arguments.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("page_exposure_name", pageName)
            put("page_id", pageCode)
            put("page_type", "2")
        }
    }
}
