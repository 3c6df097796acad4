/*
 * Shows users as cards with their check mark always selected and their cover loaded from
 * info.cover after convertImg. Each cover is resized into a square whose side lets two covers, a
 * 16dp margin on each edge and a 13dp gap between them fill the screen width.
 */
package com.zalbetix.zj.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.liteav.demo.common.utils.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.extensionfunc.dp2px
import com.zalbetix.zj.model.zj.ZJUserInfo

import online.fenvavel.framework.adapter.BasicModelAdapter
import online.fenvavel.framework.utils.imageloader.loadIV
import online.fenvavel.framework.view.BasicItemViewHolder

class GreetingUserListAdapter(context: Context) :
    BasicModelAdapter<ZJUserInfo, GreetingUserListAdapter.GreetingUserInfoViewHolder>(context) {

    override fun onCreateItemView(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
    ): View = inflater.inflate(R.layout.greeting_user_info, parent, false)

    override fun onCreateViewHolder(itemView: View, viewType: Int): GreetingUserInfoViewHolder =
            GreetingUserInfoViewHolder(itemView)

    override fun onViewHolderBind(holder: GreetingUserInfoViewHolder, position: Int) {
        val info = getItem()[position]
        // The safe call skips this step when the layout has no greeting_check view.
        holder.itemView.findViewById<ImageView>(R.id.greeting_check)?.isSelected = true

        holder.itemView.findViewById<RoundedImageView>(R.id.cover)?.loadIV(info.cover.convertImg())
        holder.dataBinding!!.setVariable(9, info)

        //动态设置item的大小
        holder.itemView.findViewById<RoundedImageView> (R.id.cover)?.run {
            //宽高为 (屏幕宽度 - 16dp * 2 - 13dp) / 2
            val where = (ScreenUtils.getScreenWidth(context) - dp2px(16f) * 2 - dp2px(13f)) / 2f
            // Example: at 1080px wide and 3x density, (1080 - 96 - 39) / 2 = 472.5, which is
            // truncated to 472px for both width and height.
            layoutParams.width = where.toInt()
            layoutParams.height = where.toInt()
            //更新布局
            requestLayout()
        }

    }


    class GreetingUserInfoViewHolder(itemView: View): BasicItemViewHolder(itemView)

}
