package com.zalbetix.zj.network.request

import android.content.Context

import online.fenvavel.framework.network.BaseResponse
import online.fenvavel.framework.network.BasicObserver

// Runs the base handling for each response, then hands it to doNext
open class HLBasicObserver<T : BaseResponse>(context: Context, val showLoading: Boolean = false) :
    BasicObserver<T>(context, showLoading) {


    override fun onNext(t: T) {
        super.onNext(t)
        doNext(t)
    }

    /**
     * Empty by default, so an observer that doesn't override it just runs the base handling.
     */
    open fun doNext(t: T) {

    }
}
