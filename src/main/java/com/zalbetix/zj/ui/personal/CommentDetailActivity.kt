/*
 * Shows one comment on a post. The comment, its post and its author come in as intent extras, and
 * the three getters read them again on every access. onCreate sets the toolbar title from the
 * comment's floor number and binds the comment to the layout. It shows the post's first image when
 * there is one. It also wires the clicks: liking flips the like state on screen before sending the
 * request, the avatar opens the author's profile, and the view link opens FootMarkDetailActivity
 * with the post.
 */
package com.zalbetix.zj.ui.personal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.makeramen.roundedimageview.RoundedImageView
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.PostData
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.model.zj.ZoneComment
import com.zalbetix.zj.network.ZJRequestInterface
import com.zalbetix.zj.ui.zone.FootMarkDetailActivity
import java.io.Serializable
import online.fenvavel.framework.activity.BaseDataBindingActivity
import online.fenvavel.framework.utils.imageloader.loadIV
import online.fenvavel.framework.view.ToolbarLayout

class CommentDetailActivity : BaseDataBindingActivity(R.layout.activity_comment_detail){

    /**
     * Each getter casts straight to a non-null type, so the launcher must supply all three extras
     * under the companion keys, or the cast throws.
     */
    private val commentInfo: ZoneComment
        get() = intent?.getSerializableExtra(COMMENT_INFO) as ZoneComment
    private val postData: PostData
        get() = intent?.getSerializableExtra(POST_DATA_INFO) as PostData
    private val userInfo: ZJUserInfo
        get() = intent?.getSerializableExtra(USER_INFO) as ZJUserInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ToolbarLayout>(R.id.toolbarLayout)?.let{
            // The title is the floor number followed by 楼, so floorNumber 3 gives "3楼".
            it.setTitle("${commentInfo.floorNumber}楼")
        }

        findViewById<ToolbarLayout>(R.id.toolbarLayout)?.let {
            it.setOnBackClickListener(object :
                ToolbarLayout.OnBackClickListener {
                override fun onBackClick() {
                    finish()
                }
            })
        }

        // Binds the comment to binding variable id 10, and the like handler rebinds it under the
        // same id.
        dataBinding.setVariable(10, commentInfo)

        // imageUrls holds one or more URLs joined by "|", and only the first is loaded, so
        // "a.jpg|b.jpg" shows a.jpg; a null or empty value hides the image view instead.
        if(!TextUtils.isEmpty(postData.imageUrls)){
            findViewById<RoundedImageView>(R.id.iv_picture)?.isVisible = true
            findViewById<RoundedImageView>(R.id.iv_picture).loadIV(postData.imageUrls.split("|").first())
        }else{
            findViewById<RoundedImageView>(R.id.iv_picture)?.isVisible = false
        }

        findViewById<TextView>(R.id.tv_like_count)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Toggles isLiked between 0 and 1 and moves likeCount the same way, so isLiked 0
                // with count 5 becomes 1 with 6, and a second tap returns to 0 with 5.
                commentInfo.isLiked = if(commentInfo.isLiked == 0) 1 else 0
                if(commentInfo.isLiked == 0){
                    commentInfo.likeCount -= 1
                }else{
                    commentInfo.likeCount += 1
                }
                dataBinding.setVariable(10, commentInfo)
                // Applies the rebinding at once so the new count shows immediately; the request is
                // sent only after the screen changes, and its outcome is not checked here.
                dataBinding.executePendingBindings()
                ZJRequestInterface.footmarkCommentLikeOrCancel(view.context, commentInfo.id)
            }
        })

        findViewById<RoundedImageView>(R.id.civ_user).setOnAvoidMultipleClickListener {
            ZJCacheUtils.jumpUserProfileActivity(this, userInfo.id)
        }

        findViewById<TextView>(R.id.tv_view)?.setOnAvoidMultipleClickListener {
            val pairs = arrayOf<Pair<String, Any?>>("ITEM_POST_DATA" to postData)
            val detailIntent = Intent(this, FootMarkDetailActivity::class.java)
            // Each pair becomes an extra according to the type of its value
            for (pair in pairs) {
                val second = pair.second
                // A value can match several checks, since a String is both CharSequence and
                // Serializable; each match calls putExtra with the same key, and the last call
                // wins.
                if (second is Int) {
                    detailIntent.putExtra(pair.first, second)
                }
                if (second is Double) {
                    detailIntent.putExtra(pair.first, second)
                }
                if (second is Float) {
                    detailIntent.putExtra(pair.first, second)
                }
                if (second is CharSequence) {
                    detailIntent.putExtra(pair.first, second)
                }
                if (second is Boolean) {
                    detailIntent.putExtra(pair.first, second)
                }
                if (second is Serializable) {
                    detailIntent.putExtra(pair.first, second)
                }
            }
            startActivity(detailIntent)
        }
    }

    companion object {
        /**
         * These are the extra keys the launcher must use for the comment, its author and its post.
         */
        const val COMMENT_INFO = "comment_info"
        const val USER_INFO = "user_info"
        const val POST_DATA_INFO = "post_data_info"
    }
}
