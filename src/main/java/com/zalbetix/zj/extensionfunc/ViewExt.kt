/*
 * Helpers for views: click throttling, converting dp to pixels, a ripple foreground, reading size
 * after layout, and capturing a view's drawing as a bitmap. The screenshot path runs
 * getShareBitmap on an IO thread, saves the bitmap through FileUtil, and delivers the file on the
 * main thread.
 */
package com.zalbetix.zj.extensionfunc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewTreeObserver

import com.luck.picture.lib.tools.ScreenUtils
import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import online.fenvavel.framework.FileUtil

/**
 * 给View添加防止重复点击事件
 */
fun View.setOnAvoidMultipleClickListener(listener: (View) -> Unit) {
    // Each call subscribes anew, so the click listener it installs replaces any earlier one on
    // this view.
    getAvoidMultipleClickObservable().subscribe { listener(it) }
}

/**
 * 给View添加防止重复点击事件
 */
fun View.setOnAvoidMultipleClickListener(listener: OnAvoidMultipleClickListener?) {
    getAvoidMultipleClickObservable().subscribe { listener?.avoidMultipleClickListener(it) }
}

/**
 * The view's click listener is set only when the observable is subscribed. throttleFirst passes
 * the first click and drops the rest within 500 ms, so clicks at 0, 200 and 600 ms emit at 0 and
 * 600.
 */
fun View.getAvoidMultipleClickObservable(): Observable<View>{
    return Observable.create<View> {
        this.setOnClickListener { v -> it.onNext(v) }
    }.throttleFirst(500, TimeUnit.MILLISECONDS)
}

fun dp2px(value: Float): Int {
    // Uses the application instance as context, so it works without a view.
    return ScreenUtils.dip2px(HLApplication.getInstance(), value)
}

fun View.setRippleForeground()
{
    // Reads the theme's selectable item background and uses it as the foreground. Clickable is set
    // so the ripple shows on touch, and the TypedArray is recycled only after the drawable is
    // taken.
    val ta = context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground))
    foreground = ta.getDrawable(0)
    isClickable = true
    ta.recycle()
}

/**
 * 布局完成后获取View的宽高
 */
fun View.getViewWH(block:(View,Int,Int) -> Unit) {
    val vto = viewTreeObserver
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself first so the block runs once, on the first layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block(this@getViewWH,width, height)
        }
    })
}

fun View.screenShotViewSaveToFile(): Observable<File>
{
    // Emits a file only when both the capture and the save return non-null; otherwise nothing is
    // emitted.
    return Observable.create<File> {
        val bitmap = getShareBitmap()
        if(bitmap != null)
        {
            val file = FileUtil.saveCameraImage(bitmap)
            if(file != null){
                it.onNext(file)
            }
        }
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

private fun View.getShareBitmap(): Bitmap? {

    var bitmap: Bitmap? = null
    val width = this.width
    val height = this.height
    // A view that has not been laid out has zero size, and createBitmap rejects zero dimensions.
    if (width == 0 || height == 0) {
        return null
    }
    val paint = Paint()
    // RGB_565 has no alpha channel. The view is drawn into temp, copied onto the result, and temp
    // is recycled.
    bitmap = Bitmap.createBitmap(width, height,
        Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap!!)
    var temp: Bitmap? = Bitmap.createBitmap(width, height,
        Bitmap.Config.RGB_565)
    val mCanvas = Canvas(temp!!)
    this.draw(mCanvas)
    canvas.drawBitmap(temp, 0f, 0f, paint)
    temp?.let {
        if (!it.isRecycled) {
            it.recycle()
        }
    }
    return bitmap

}

fun View.getBitmapForView(): Bitmap {
    // ARGB_8888 keeps transparency. Unlike getShareBitmap, there is no zero-size check here.
    val returnedBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    this.draw(canvas)
    return returnedBitmap
}
