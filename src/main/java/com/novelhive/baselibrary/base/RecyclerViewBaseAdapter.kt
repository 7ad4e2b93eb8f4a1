package com.novelhive.baselibrary.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewBaseAdapter<T>(private val layoutId: Int, val context: Context, list: List<T>) :
        RecyclerView.Adapter<RecyclerViewBaseAdapter.MyViewHolder>() {
    val list: MutableList<T> = ArrayList(list)

    class MyViewHolder(val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MyViewHolder(ViewDataBinding.inflate(LayoutInflater.from(context), layoutId, parent))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = bindItem(holder, position, list[position])

    override fun getItemCount() = list.size

    open fun bindItem(holder: MyViewHolder, position: Int, item: T?) {}

    fun setData(data: List<T>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<T>) {
        list.addAll(data)
        notifyItemRangeInserted(list.size - data.size, data.size)
    }
}
