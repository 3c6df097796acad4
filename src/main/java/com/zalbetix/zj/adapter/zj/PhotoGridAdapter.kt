/*
 * Feeds image paths to a nine-grid view: a single image gets its own layout and a square size
 * derived from the screen width, several images use the grid layout, and a tap on any cell opens
 * the gallery at that index with the full list.
 */
package com.zalbetix.zj.adapter.zj

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.tencent.liteav.demo.common.utils.ScreenUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.dip2px
import com.zalbetix.zj.extensionfunc.convertImg
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.view.photogalley.GalleryActivity
import com.zalbetix.zj.view.photogrid.NineGridAdapter
import online.fenvavel.framework.utils.imageloader.loadIV

class PhotoGridAdapter(
    private val context: Context,
    private val images: List<String>
) :
    NineGridAdapter<String>() {
    /**
     * Both this and the sizing branch below key on exactly one image.
     */
    override fun getItemLayoutRes(position: Int): Int =
        if (images.size != 1) R.layout.item_photo_grid else R.layout.item_photo_grid_single

    override fun onBindView(view: View, position: Int) {
        val data = getItem(position)
        val photoView = view.findViewById<ImageView>(R.id.photoView)
        photoView?.let {
            if (itemCount == 1) {
                // A single photo takes two thirds of the usable screen width
                val width =
                    (ScreenUtils.getScreenWidth(it.context) - dip2px(16f) * 2 - dip2px(6.5f) * 2) * 0.6666667f + dip2px(6.5f)
                // Both sides get the same value, so the photo is square; for example, a 1080 px
                // screen with 48 px and 20 px insets gives (1080 − 96 − 40) × 0.6667 + 20 ≈ 649
                // px.
                it.layoutParams.apply {
                    this.width = width.toInt()
                    this.height = width.toInt()
                }.also { params ->
                    it.layoutParams = params
                }
            }
            it.loadIV(data.convertImg())
        }
        view.setOnAvoidMultipleClickListener {
            GalleryActivity.startAction(context, position, images.toMutableList())
        }
    }

    override fun getItem(position: Int): String {
        return images[position]
    }

    override fun getItemCount(): Int {
        return images.size
    }
}
