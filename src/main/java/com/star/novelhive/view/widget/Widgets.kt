package com.star.novelhive.view.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.star.novelhive.R

class StateView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun showState(textRes: Int, imageRes: Int) {
        setText(textRes)
        setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
        visibility = VISIBLE
    }
}

class BookTypeView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setBookType(marketingType: Int, discount: Int) {
        text = when (marketingType) {
            1 -> context.getString(R.string.book_free)
            2 -> context.getString(R.string.book_discount, discount)
            else -> ""
        }
        visibility = if (text.isEmpty()) GONE else VISIBLE
    }
}

class VerticalScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    fun setOnVerticalScrollChangeListener(listener: OnScrollChangeListener) =
            setOnScrollChangeListener(OnScrollChangeListener { v, x, y, oldX, oldY -> if (y != oldY) listener.onScrollChange(v, x, y, oldX, oldY) })
}

/** Load-more fires once a page when the last row shows. */
class PageRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var loadingPage = 0
    private var firedPage = -1
    private var onLoadMore: (() -> Unit)? = null
    var curPage = 0
        set(value) {
            field = value
            loadingPage = 0
        }

    init {
        viewTreeObserver.addOnScrollChangedListener {
            val last = layoutManager?.findViewByPosition((adapter?.itemCount ?: 0) - 1)
            if (last != null && last.getGlobalVisibleRect(Rect()) && firedPage != curPage) {
                firedPage = curPage
                onLoadMore?.invoke()
            }
        }
    }

    fun canLoadPage(page: Int) = page > curPage && page != loadingPage

    fun startLoadPage(page: Int) {
        loadingPage = page
    }

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMore = listener
    }
}

class GridSpacingItemDecoration(private val spanCount: Int, private val hSpace: Int, private val vSpace: Int,
                                private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            outRect.set(hSpace - column * hSpace / spanCount, if (position < spanCount) vSpace else 0,
                    (column + 1) * hSpace / spanCount, vSpace)
        } else {
            outRect.set(column * hSpace / spanCount, if (position >= spanCount) vSpace else 0,
                    hSpace - (column + 1) * hSpace / spanCount, 0)
        }
    }
}
