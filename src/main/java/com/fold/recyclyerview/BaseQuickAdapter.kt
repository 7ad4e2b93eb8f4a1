package com.fold.recyclyerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

abstract class BaseQuickAdapter<T, K : BaseQuickAdapter.BaseViewHolder>(private val layoutResId: Int, data: List<T>?) :
        RecyclerView.Adapter<K>() {
    private var data: MutableList<T> = ArrayList(data.orEmpty())
    private var onItemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int)
    }

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setText(viewId: Int, text: CharSequence?) = apply { itemView.findViewById<TextView>(viewId).text = text }
    }

    protected abstract fun convert(helper: K, item: T)

    fun getData(): List<T> = data

    fun setNewData(data: List<T>?) {
        this.data = ArrayList(data.orEmpty())
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size, newData.size)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            (BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as K).apply {
                itemView.setOnClickListener { onItemClickListener?.onItemClick(this@BaseQuickAdapter, it, adapterPosition) }
            }

    override fun onBindViewHolder(holder: K, position: Int) = convert(holder, data[position])

    override fun getItemCount() = data.size
}
