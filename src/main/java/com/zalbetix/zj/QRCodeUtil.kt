/*
 * Turns a string into a black-and-white QR code bitmap: ZXing encodes it into a bit matrix, and
 * each cell of that matrix becomes one black or white pixel.
 */
package com.zalbetix.zj

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 生成二维码图片
 */
object QRCodeUtil {

    /**
     * 把 [content] 编成 [width] x [height] 的黑白二维码
     */
    @Throws(WriterException::class)
    fun toBufferedImage(content: String, width: Int, height: Int): Bitmap {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.MARGIN to 1
        )
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Pixels are stored row by row; with width 200, the point x=5, y=2 lands at index
                // 2*200+5 = 405.
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
