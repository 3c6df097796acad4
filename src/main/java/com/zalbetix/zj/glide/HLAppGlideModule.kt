/*
 * Configures Glide's disk cache and offers helpers to clear it or report its size. getCacheSize
 * formats the size of the photo cache directory on a new thread and delivers the text to the
 * observer on the main thread.
 */
package com.zalbetix.zj.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import online.fenvavel.framework.FileUtil
import online.fenvavel.framework.convertFileSize

@GlideModule
class HLAppGlideModule: AppGlideModule() {

    /**
     * 512 MiB, which is 536,870,912 bytes.
     */
    private val maxCacheSize: Long = 1024 * 1024 * 512

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The cache lives in the app's internal cache directory.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context,maxCacheSize))
    }

    companion object {
        fun cleanCache(context: Context) {
            // Throws if Glide has no photo cache directory; the deletion runs on the calling
            // thread.
            val cacheFolder = Glide.getPhotoCacheDir(context)!!
            FileUtil.deleteFile(cacheFolder)
        }

        fun getCacheSize(context: Context, observer: Observer<String>?)
        {
            Observable.fromCallable<String> {
                val cacheFolder = Glide.getPhotoCacheDir(context)
                // A missing cache directory is reported as "0kb".
                cacheFolder?.convertFileSize() ?: "0kb"
            }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer!!)
        }
    }

}
