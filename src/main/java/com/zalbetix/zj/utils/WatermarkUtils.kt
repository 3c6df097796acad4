/*
 * Stamps a scaled watermark image onto a photo file and writes the result back to the same path.
 * The watermark's size comes from the photo's width, getNewBitmap scales it, and it is drawn near
 * the right edge, centred vertically.
 */
package com.zalbetix.zj.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R
import com.zalbetix.zj.extensionfunc.logD
import java.io.File
import online.fenvavel.framework.FileUtil

object WatermarkUtils {

    fun watermark(path: String): File?{
        logD(msg = "开始添加水印:${Thread.currentThread().name}")

        val bitmap = BitmapFactory.decodeFile(path)

        val mWidth = bitmap.width
        val mHeight = bitmap.height

        // The watermark grows with the photo. A 750-pixel-wide photo gives 750 / 375 * 82.6 =
        // 165.2, and the height is then 0.47941887 * 165.2 ≈ 79.2, so the scaled watermark is
        // truncated to 165 by 79.
        val mWatermarkWidth = mWidth.toFloat() / 375f * 82.6f
        val mWatermarkHeight = 0.47941887f * mWatermarkWidth

        val watermarkBitmap = BitmapFactory.decodeResource(
            HLApplication.getInstance().resources, R.drawable.ic_watermark)

        val newWatermarkBitmap: Bitmap = getNewBitmap(watermarkBitmap, mWatermarkWidth.toInt(), mWatermarkHeight.toInt())

        // RGB_565 keeps no alpha channel, so the saved image is opaque.
        val newBitmap: Bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565)

        val cv = Canvas(newBitmap)

        // 绘制背景图片bitmap
        cv.drawBitmap(bitmap, 0f, 0f, null)
        // 绘制水印图
        cv.drawBitmap(
            newWatermarkBitmap,
            mWidth - newWatermarkBitmap.width - mWidth * 0.02739726f,
            mHeight / 2 - mWatermarkHeight / 2,
            null
        )

        cv.save()
        cv.restore()

        // The original file is deleted before saving, so the new image replaces it under the same
        // path.
        File(path).apply {
            if (exists()) {
                delete()
            }
        }

        return FileUtil.saveCameraImage(newBitmap, path)
    }

    private fun getNewBitmap(bmp: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // 获得图片的宽高.
        val width = bmp.width
        val height = bmp.height
        // 计算缩放比例.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 取得想要缩放的matrix参数.
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片.
        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true)
    }
}
