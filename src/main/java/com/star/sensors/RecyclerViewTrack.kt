package com.star.sensors

import android.graphics.Rect
import android.os.SystemClock

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewTrack(private val recyclerView: RecyclerView) {
    interface OnItemExposeListener {
        fun onItemViewVisible(position: Int)
        fun onItemViewInvisible(position: Int, showTime: Long)
    }

    private var listener: OnItemExposeListener? = null
    private val shownSince = HashMap<Int, Long>()

    fun attach(lifecycle: Lifecycle, listener: OnItemExposeListener) {
        this.listener = listener
        recyclerView.viewTreeObserver.addOnScrollChangedListener { checkVisibleItems() }
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener { checkVisibleItems() }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) checkVisibleItems()
            if (event == Lifecycle.Event.ON_PAUSE) update(emptySet())
        })
    }

    fun checkVisibleItems() {
        val rect = Rect()
        update((0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
                .filter { it.getGlobalVisibleRect(rect) }.map { recyclerView.getChildAdapterPosition(it) }.toSet())
    }

    private fun update(visible: Set<Int>) {
        val now = SystemClock.elapsedRealtime()
        (shownSince.keys - visible).forEach { listener?.onItemViewInvisible(it, now - shownSince.remove(it)!!) }
        (visible - shownSince.keys).forEach {
            shownSince[it] = now
            listener?.onItemViewVisible(it)
        }
    }
}
