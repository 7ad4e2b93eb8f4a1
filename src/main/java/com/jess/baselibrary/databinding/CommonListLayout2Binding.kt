package com.jess.baselibrary.databinding

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.novelhive.baselibrary.base.ViewDataBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.star.novelhive.R
import com.star.novelhive.view.widget.StateView

class CommonListLayout2Binding(root: View) : ViewDataBinding(root) {
    val refreshLayout: SmartRefreshLayout = find(R.id.refreshLayout)
    val emptyView: StateView = find(R.id.emptyView)
    val recyclerView: RecyclerView = find(R.id.recyclerView)
    val statusBarView: View = find(R.id.statusBarView)
}
