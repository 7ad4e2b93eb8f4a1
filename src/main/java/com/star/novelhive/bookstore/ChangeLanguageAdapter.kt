/*
 * Binds one language row per item, marking it selected when its language equals the saved
 * "language_set" preference, or the system language when nothing is saved. The check runs again on
 * every bind, so a refreshed list follows the current preference.
 */
package com.star.novelhive.bookstore

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.github.bean.app.LanguageItemBean
import com.novelhive.baselibrary.base.RecyclerViewBaseAdapter
import com.star.novelhive.R
import com.star.novelhive.databinding.ItemChangeLanguageBinding

import utils.LanguageUtils
import utils.SpUtils
import utils.ViewUtils

class ChangeLanguageAdapter(layoutId: Int, mContext: Context, list: List<LanguageItemBean>) : RecyclerViewBaseAdapter<LanguageItemBean>(layoutId, mContext, list) {

    /**
     * The item's selected flag, text color and check icon all come from the same comparison; the
     * tint is set even when the icon is hidden.
     */
    override fun bindItem(
        holder: MyViewHolder,
        position: Int,
        item: LanguageItemBean?
    ) {
        super.bindItem(holder, position, item)
        val binding = holder.viewDataBinding as ItemChangeLanguageBinding
        var selectedLanguage = SpUtils.getString("language_set", "")
        if (TextUtils.isEmpty(selectedLanguage)) {
            selectedLanguage = LanguageUtils.getSystemLanguage()
        }
        item?.setSelected(item.language == selectedLanguage)
        binding.tvLanguage.text = item?.des_local ?: ""
        binding.tvLanguage.setTextColor(
            ContextCompat.getColor(
                context,
                if (item?.language == selectedLanguage) R.color.primaryColor else R.color.nav_icon_gray
            )
        )
        ViewUtils.setVisible(binding.ivSelectLanguage, item?.language == selectedLanguage)
        binding.ivSelectLanguage.setColorFilter(
            context.resources.getColor(R.color.primaryColor),
            PorterDuff.Mode.SRC_ATOP
        )
    }

}
