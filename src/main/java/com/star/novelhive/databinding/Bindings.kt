package com.star.novelhive.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.novelhive.baselibrary.base.ViewDataBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.star.novelhive.R
import com.star.novelhive.view.widget.BookTypeView
import com.star.novelhive.view.widget.PageRecyclerView
import com.star.novelhive.view.widget.StateView
import com.star.novelhive.view.widget.VerticalScrollView


class ItemFeedbackBinding(root: View) : ViewDataBinding(root) {
    val ivAvatar: ImageView = find(R.id.ivAvatar)
    val tvName: TextView = find(R.id.tvName)
    val tvNew: TextView = find(R.id.tvNew)
    val tvIssuesType: TextView = find(R.id.tvIssuesType)
    val tvAnswerCount: TextView = find(R.id.tvAnswerCount)
    val tvContent: TextView = find(R.id.tvContent)
    val tvTime: TextView = find(R.id.tvTime)
    val llNews: LinearLayout = find(R.id.llNews)
    val line: View = find(R.id.line)
}

class ItemNewUpdateBookBinding(root: View) : ViewDataBinding(root) {
    val ivCover: ImageView = find(R.id.ivCover)
    val tvTitle: TextView = find(R.id.tvTitle)
    val tvIntro: TextView = find(R.id.tvIntro)
    val tvCategory: TextView = find(R.id.tvCategory)
    val tvViews: TextView = find(R.id.tvViews)
    val bookTypeView: BookTypeView = find(R.id.bookTypeView)
}

class ItemChangeLanguageBinding(root: View) : ViewDataBinding(root) {
    val tvLanguage: TextView = find(R.id.tvLanguage)
    val ivSelectLanguage: ImageView = find(R.id.ivSelectLanguage)
}

class FragmentListToolbarBinding(root: View) : ViewDataBinding(root) {
    val refreshLayout: SmartRefreshLayout = find(R.id.refreshLayout)
    val scrollView: VerticalScrollView = find(R.id.scrollView)
    val searchView: View = find(R.id.searchView)
    val stateView: StateView = find(R.id.stateView)
    val recyclerView: RecyclerView = find(R.id.recyclerView)
    val tvUpdateBooks: TextView = find(R.id.tvUpdateBooks)
    val rvUpdate: PageRecyclerView = find(R.id.rvUpdate)
}
