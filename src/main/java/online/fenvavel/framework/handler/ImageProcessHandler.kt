/*
 * Main-looper handler that, when a photo-data or original stage succeeds, forwards a result to the
 * given callback through a second Handler.
 */
package online.fenvavel.framework.handler

import android.os.Handler
import android.os.Looper
import online.fenvavel.framework.PhotoUtils

class ImageProcessHandler(callback: Handler.Callback) : BasicImageProcessHandler(Looper.getMainLooper()) {
    companion object {
        const val FILE_PATH = 0
        const val BASE64_DATA = 1
    }

    /**
     * Handler(callback) uses the looper of the constructing thread. In its messages, what values 0
     * and 1 mean FILE_PATH and BASE64_DATA, not the base class codes.
     */
    private val handler = Handler(callback)

    /**
     * 完成
     */
    override fun photoDataProcessSuccess(fileName: String?, dataFileName: String) {
        handler.obtainMessage(BASE64_DATA, PhotoUtils.getPhotoData(dataFileName)).sendToTarget()
    }

    /**
     * 完成
     */
    override fun originalPhotoProcessSuccess(originalFileName: String) {
        handler.obtainMessage(FILE_PATH, PhotoUtils.getTmpFilePath()).sendToTarget()
    }
}
