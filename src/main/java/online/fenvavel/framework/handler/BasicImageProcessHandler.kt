/*
 * Tracks image-processing stages for many files by reacting to messages on a looper. Each
 * message's what selects a stage, the file name comes from the "FileName" entry of its data
 * bundle, and the payload comes from obj. A START message records the name in that stage's map,
 * while SUCCESS or FAILED removes it; then the matching hook runs. After every message the three
 * maps are checked, and onAllFinish runs when all three are empty.
 */
package online.fenvavel.framework.handler

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

open class BasicImageProcessHandler(looper: Looper) : Handler(looper) {
    companion object {

        val LOAD_IMAGE = 0
        var FINISH = -1
            private set

        var THUMBNAILS_PROCESS_START = 1
            private set
        var THUMBNAILS_PROCESS_SUCCESS = 2
            private set
        var THUMBNAILS_PROCESS_FAILED = 3
            private set

        var PHOTO_DATA_PROCESS_START = 4
            private set
        var PHOTO_DATA_PROCESS_SUCCESS = 5
            private set
        var PHOTO_DATA_PROCESS_FAILED = 6
            private set

        var ORIGINAL_PROCESS_START = 7
            private set
        var ORIGINAL_PROCESS_SUCCESS = 8
            private set
        var ORIGINAL_PROCESS_FAILED = 9
            private set

        /**
         * Binds to the application's main looper, so handleMessage runs on the UI thread whichever
         * thread sends the message.
         */
        fun create(context: Context): BasicImageProcessHandler {
            return BasicImageProcessHandler(context.mainLooper)
        }
    }

    /**
     * Keys are file names whose stage is still in progress. A null key stands for messages without
     * a FileName entry. Repeated starts for one name share a single entry, so the first SUCCESS or
     * FAILED clears it.
     */
    private val thumbnails = mutableMapOf<String?, String?>()
    private val photoData = mutableMapOf<String?, String?>()
    private val original = mutableMapOf<String?, String?>()

    /**
     * 是否已经完成
     */
    fun isAllFinish(): Boolean = thumbnails.isEmpty() && photoData.isEmpty() && original.isEmpty()

    /**
     * 收到消息
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val fileName = msg.data?.getString("FileName")
        // Matches against the current companion values. For every listed stage, obj must be a
        // non-null String or the cast throws.
        when (msg.what) {
            LOAD_IMAGE -> loadImage(msg.obj as String)
            THUMBNAILS_PROCESS_START -> {
                thumbnails[fileName] = fileName
                thumbnailsProcessStart(fileName, msg.obj as String)
            }
            THUMBNAILS_PROCESS_SUCCESS -> {
                thumbnails.remove(fileName)
                thumbnailsProcessSuccess(fileName, msg.obj as String)
            }
            THUMBNAILS_PROCESS_FAILED -> {
                thumbnails.remove(fileName)
                thumbnailsProcessFailed(fileName, msg.obj as String)
            }
            PHOTO_DATA_PROCESS_START -> {
                photoData[fileName] = fileName
                photoDataProcessStart(fileName, msg.obj as String)
            }
            PHOTO_DATA_PROCESS_SUCCESS -> {
                photoData.remove(fileName)
                photoDataProcessSuccess(fileName, msg.obj as String)
            }
            PHOTO_DATA_PROCESS_FAILED -> {
                photoData.remove(fileName)
                photoDataProcessFailed(fileName, msg.obj as String)
            }
            ORIGINAL_PROCESS_START -> {
                original[fileName] = fileName
                originalPhotoProcessStart(msg.obj as String)
            }
            ORIGINAL_PROCESS_SUCCESS -> {
                original.remove(fileName)
                originalPhotoProcessSuccess(msg.obj as String)
            }
            ORIGINAL_PROCESS_FAILED -> {
                original.remove(fileName)
                originalPhotoProcessFailed(msg.obj as String)
            }
            else -> {
                // Any unlisted what value, FINISH (-1) included, lands here.
                finish()
            }
        }
        // This check also runs after LOAD_IMAGE or an unknown code, so when nothing is pending
        // (for example after a lone LOAD_IMAGE) onAllFinish fires at once.
        if (isAllFinish()) {
            onAllFinish()
        }
    }

    /**
     * 完成
     */
    fun finish() {

    }

    /**
     * 全部完成
     */
    fun onAllFinish() {

    }

    fun loadImage(imageFileName: String) {

    }

    fun thumbnailsProcessStart(fileName: String?, thumbnailsFileName: String) {

    }

    fun thumbnailsProcessSuccess(fileName: String?, thumbnailsFileName: String) {

    }

    fun thumbnailsProcessFailed(fileName: String?, thumbnailsFileName: String) {

    }

    fun photoDataProcessStart(fileName: String?, dataFileName: String) {

    }

    /**
     * Only this hook and originalPhotoProcessSuccess are open, so subclasses can override just
     * these two outcomes.
     */
    open fun photoDataProcessSuccess(fileName: String?, dataFileName: String) {

    }

    fun photoDataProcessFailed(fileName: String?, dataFileName: String) {

    }

    fun originalPhotoProcessStart(originalFileName: String) {

    }

    open fun originalPhotoProcessSuccess(originalFileName: String) {

    }

    fun originalPhotoProcessFailed(originalFileName: String) {

    }
}
