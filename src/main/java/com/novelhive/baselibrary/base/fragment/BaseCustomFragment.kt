package com.novelhive.baselibrary.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.novelhive.baselibrary.base.BasePresenter
import com.novelhive.baselibrary.base.ViewDataBinding
import com.star.novelhive.R

import org.greenrobot.eventbus.EventBus

import java.lang.reflect.ParameterizedType

abstract class BaseCustomFragment<VB : ViewDataBinding, P : BasePresenter<*>> : Fragment() {
    lateinit var mContext: Context
    lateinit var binding: VB
    lateinit var presenter: P
    private var loaded = false

    abstract fun getLayoutId(): Int

    abstract fun initData()

    open fun initViews() {}

    open fun initListeners() {}

    open fun isLazyLoad() = false

    open fun hideRefresh() {}

    open fun onRequestFailed() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        presenter = (type.actualTypeArguments[1] as Class<P>).getDeclaredConstructor().newInstance()
        (presenter as BasePresenter<Any>).view = this
        EventBus.getDefault().register(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewDataBinding.inflate(inflater, getLayoutId(), container) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initListeners()
        if (!isLazyLoad()) load()
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun load() {
        if (!loaded) {
            loaded = true
            initData()
        }
    }

    fun showContent(show: Boolean) {
        view?.findViewById<View>(R.id.recyclerView)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showMessage(message: String) = showRefreshTip(message, 0)

    fun showErrorTip(message: String, offsetY: Int) = showRefreshTip(message, offsetY)

    fun showRefreshTip(message: String, offsetY: Int) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).apply { setGravity(Gravity.TOP, 0, offsetY) }.show()
    }
}
