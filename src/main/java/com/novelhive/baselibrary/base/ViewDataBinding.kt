package com.novelhive.baselibrary.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** inflate finds a layout's binding by data binding's naming rule: item_feedback, ItemFeedbackBinding. */
abstract class ViewDataBinding(val root: View) {
    fun <T : View> find(id: Int): T = root.findViewById(id)

    companion object {
        private val packages = listOf("com.star.novelhive", "com.jess.baselibrary")

        fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?): ViewDataBinding {
            val view = inflater.inflate(layoutId, parent, false)
            val name = view.resources.getResourceEntryName(layoutId).split('_')
                .joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            val type = packages.firstNotNullOf { runCatching { Class.forName("$it.databinding.$name") }.getOrNull() }
            return type.getConstructor(View::class.java).newInstance(view) as ViewDataBinding
        }
    }
}
