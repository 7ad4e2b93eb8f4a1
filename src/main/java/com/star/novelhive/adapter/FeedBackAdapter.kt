/*
 * Binds each feedback entry into a list row. When showUserInfo is true the row shows the signed-in
 * user's avatar and nickname; otherwise it shows a fixed system icon and a date-prefixed system
 * label. The base adapter supplies the holder, the list and the context, and this subclass only
 * casts the holder's binding and fills it in. The reply badge and reply block appear only for
 * entries that have answers.
 */
package com.star.novelhive.adapter

import android.content.Context
import android.view.View

import com.github.bean.app.FeedbackBean
import com.novelhive.baselibrary.base.RecyclerViewBaseAdapter
import com.star.novelhive.R
import com.star.novelhive.databinding.ItemFeedbackBinding

import image.ImageLoader
import theme.ThemeUtils
import user.UserManager
import util.DateUtils
import utils.ViewUtils

class FeedBackAdapter(layoutId: Int, context: Context, list: List<FeedbackBean>, private var showUserInfo: Boolean) :
        RecyclerViewBaseAdapter<FeedbackBean>(layoutId, context, list) {
    override fun bindItem(holder: RecyclerViewBaseAdapter.MyViewHolder, position: Int, item: FeedbackBean?) {
        super.bindItem(holder, position, item)
        val viewDataBinding = holder.viewDataBinding as ItemFeedbackBinding
        if (item != null) {
            if (showUserInfo) {
                // The avatar is loaded only when UserManager returns a non-empty one; otherwise
                // the bundled placeholder is set, so the image view is always assigned on every
                // bind.
                if (!UserManager.getInstance()?.getAvatar().isNullOrEmpty()) {
                    ImageLoader.load(viewDataBinding.ivAvatar, UserManager.getInstance().getAvatar())
                } else {
                    viewDataBinding.ivAvatar.setImageResource(R.drawable.bg_avatar)
                }
                viewDataBinding.tvName.text = UserManager.getInstance()?.getUser()?.nickname ?: ""
            } else {
                viewDataBinding.ivAvatar.setImageResource(R.mipmap.circularsaarray)
                // In system mode the name line is the date text, one space, then the localized
                // system label.
                viewDataBinding.tvName.text = DateUtils.getDateText(context) + " " + context.getString(R.string.nv_system)
            }
            viewDataBinding.tvNew.background = ThemeUtils.roundBackground(context, 2, R.color.view_red)
            viewDataBinding.tvIssuesType.text = item.typeName
            viewDataBinding.tvAnswerCount.text = item.answerCount.toString()
            viewDataBinding.tvContent.text = item.content
            viewDataBinding.tvTime.text = item.createTime
            // The red badge and the news block are shown only when answerCount is above zero, so
            // an entry with 0 answers hides both.
            ViewUtils.setVisible(viewDataBinding.tvNew, item.answerCount > 0)
            ViewUtils.setVisible(viewDataBinding.llNews, item.answerCount > 0)
            ViewUtils.setVisible(viewDataBinding.tvIssuesType, showUserInfo)
            // The divider is hidden only on the last row in system mode, and INVISIBLE keeps its
            // space; for example, with 5 items only position 4 hides it.
            viewDataBinding.line.visibility = if (!showUserInfo && position == list.size - 1) View.INVISIBLE else View.VISIBLE
        }
    }

}
